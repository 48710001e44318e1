/*
 * Reports a count through a single method and declares nothing else.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

public interface Countable<T> {

    int getCount();
}
