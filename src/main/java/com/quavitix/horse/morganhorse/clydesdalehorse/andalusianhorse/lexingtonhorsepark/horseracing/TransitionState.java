package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

/**
 * State of the shared-element transition of the last dashboard launch.
 */
public final class TransitionState {

    public static boolean animated;
    public static int pendingCount;

    private TransitionState() {
    }
}
