/*
 * Combines a value into a running hash as 31 × seed + value, so seed 1 and value 5 give 36.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import java.util.Arrays;

public final class HashUtils {

    private HashUtils() {
    }

    public static int hash(int seed, int value) {
        return 31 * seed + value;
    }

    public static int hash(int seed, Object[] values) {
        return hash(seed, Arrays.hashCode(values));
    }
}
