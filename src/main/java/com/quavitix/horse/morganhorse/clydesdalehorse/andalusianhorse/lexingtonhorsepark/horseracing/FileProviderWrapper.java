/*
 * Subclasses the support library FileProvider without adding any behaviour.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {
}
