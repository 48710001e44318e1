package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing.ads;

/**
 * Where a banner slot sits: on a section's own screen, or inside content such as the photo viewer.
 */
public enum AdConfig {
    DEFAULT,
    CONTENT
}
