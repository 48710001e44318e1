/*
 * Callback reporting which position was selected, as an int.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

public interface PageSelectionListener {

    void onPositionSelected(int position);
}
