#!/bin/sh
# Unpack the AARs that dependency:copy-dependencies put in target/aar/<scope>/: classes into target/classes
# (test-scope ones, e.g. androidx.test:monitor, into target/test-classes); then one aapt run over src/main/res
# plus every non-test AAR's res/ writes R.java for the app and each AAR package, and target/app.ap_ for Robolectric.
set -e
T=target; S=; P=com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing
rm -rf $T/aar-x $T/generated-sources/r; mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for a in $T/aar/*/*.aar; do
  d=$T/aar-x/$(basename $a .aar); c=$T/classes; unzip -qo $a -d $d
  case $a in */test/*) c=$T/test-classes;; esac
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $c; done
  [ $c = $T/test-classes ] && continue
  [ -d $d/res ] && S="$S -S $d/res"
  P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)"
done
rm -r $T/aar  # copy-dependencies refills it each build, so AARs of dropped dependencies never linger
aapt package -f -m --auto-add-overlay -0 jpg -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/app.ap_ --extra-packages $P
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/app.ap_" "${P%%:*}" > $T/test-classes/com/android/tools/test_config.properties
