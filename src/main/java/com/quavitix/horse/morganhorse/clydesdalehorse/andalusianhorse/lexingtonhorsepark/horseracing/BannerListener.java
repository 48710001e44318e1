/*
 * Declares no members of its own; it only gives AdEventListener a separate type.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

public interface BannerListener extends AdEventListener {

}
