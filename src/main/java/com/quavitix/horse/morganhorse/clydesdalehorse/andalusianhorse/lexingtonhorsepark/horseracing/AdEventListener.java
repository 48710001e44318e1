package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

/**
 * Common type of the ad event listeners.
 */
public interface AdEventListener {
}
