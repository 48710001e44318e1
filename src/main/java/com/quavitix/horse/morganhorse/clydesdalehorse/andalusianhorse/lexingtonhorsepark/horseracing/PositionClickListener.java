package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

/**
 * Receives the position of a clicked item.
 */
public interface PositionClickListener {

    void onItemClick(int position);
}
