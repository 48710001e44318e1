package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

/**
 * A listener attached to an ItemViewHolder.
 */
public interface ItemListener {
}
