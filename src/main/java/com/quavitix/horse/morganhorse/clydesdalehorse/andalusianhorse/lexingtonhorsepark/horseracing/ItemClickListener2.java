package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

/**
 * Receives the position of a clicked item.
 */
public interface ItemClickListener2 {

    void onItemClick(int position);
}
