package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

/**
 * Kinds of ad a helper serves.
 */
public final class AdTypes {

    public static final int NONE = 0;

    private AdTypes() {
    }
}
