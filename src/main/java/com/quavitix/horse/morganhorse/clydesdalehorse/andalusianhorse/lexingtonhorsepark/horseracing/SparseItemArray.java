/*
 * Lazily allocated, fixed-capacity array of Palette swatches indexed by position, where size is
 * one past the highest index that has held a non-null item. Reads outside 0..size-1 return null
 * and writes outside 0..capacity-1 are silently dropped. ItemArrayPool reaches size and items
 * directly to empty a reused instance.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.support.v7.graphics.Palette;

import java.util.Arrays;

public final class SparseItemArray implements ItemArray {

    private int capacity;
    int size;
    Palette.Swatch[] items;

    public SparseItemArray() {
        this(10);
    }

    public SparseItemArray(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public Palette.Swatch getItem(int index) {
        // Also null when the array was never allocated, since size is still 0 then.
        if (index >= 0 && index < size && items != null) {
            return items[index];
        } else {
            return null;
        }
    }

    @Override
    public void setItem(int index, Palette.Swatch item) {
        if (index >= 0 && index < capacity) {
            if (items == null) {
                // Allocated on the first in-range write, so an unused instance holds no array.
                items = new Palette.Swatch[capacity];
            }
            items[index] = item;
            // Setting null never shrinks size; e.g. set(5, x) then set(5, null) leaves size 6 with
            // a null at index 5.
            if (item != null && index >= size) {
                size = index + 1;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!getClass().equals(obj.getClass())) {
            return false;
        }
        SparseItemArray other = (SparseItemArray) obj;
        // Compares whole backing arrays, so a never-written instance (null array) is not equal to
        // a cleared one (all-null array), although both have size 0.
        return EqualityUtils.areEqual(size, other.size)
                && Arrays.equals(items, other.items);
    }

    @Override
    public int hashCode() {
        int hash = HashUtils.hash(23, size);
        hash = HashUtils.hash(hash, items);
        return hash;
    }

    @Override
    public String toString() {
        String s = getClass().getName() + "{";
        // Lists only slots 0..size-1, marking each empty one as null.
        for (int x = 0; x < size; x++) {
            if (x > 0) {
                s += ", ";
            }
            if (items[x] == null) {
                s += x + ":null";
            } else {
                s += x + ":" + items[x].toString();
            }
        }
        s += "}";
        return s;
    }
}
