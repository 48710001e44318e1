package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.support.v7.graphics.Palette;

/**
 * Indexed palette swatches of one item.
 */
public interface ItemArray {

    Palette.Swatch getItem(int index);

    void setItem(int index, Palette.Swatch item);
}
