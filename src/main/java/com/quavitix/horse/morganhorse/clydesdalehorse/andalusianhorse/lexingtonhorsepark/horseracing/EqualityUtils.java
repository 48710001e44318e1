/*
 * Compares two values of which either may be null; when a is not null the result is a.equals(b).
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

public final class EqualityUtils {

    private EqualityUtils() {
    }

    /**
     * Null-safe equals: two nulls are equal.
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
