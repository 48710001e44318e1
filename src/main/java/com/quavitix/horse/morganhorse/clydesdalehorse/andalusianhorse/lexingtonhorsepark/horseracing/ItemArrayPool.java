/*
 * Supplies SparseItemArray objects of one fixed capacity to the ObjectPool base and empties them
 * on reuse, while the base owns storage and invalidation. Once the public observer is registered
 * on an adapter, each data change is mapped to invalidateAll, invalidateFrom or invalidateRange,
 * so cached entries at shifted or changed positions are dropped.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.support.v7.widget.RecyclerView;

/**
 * Pool of {@link SparseItemArray} instances, invalidated through an adapter data observer.
 */
public final class ItemArrayPool extends ObjectPool {

    /**
     * Passed to every new SparseItemArray, and so caps the indexes each pooled array will accept.
     */
    private final int capacity;

    public ItemArrayPool() {
        this(10);
    }

    public ItemArrayPool(int capacity) {
        this.capacity = capacity;
    }

    @Override
    protected Object createItem() {
        return new SparseItemArray(capacity);
    }

    @Override
    protected void clearItem(Object o) {
        SparseItemArray items = (SparseItemArray) o;
        if (items.items != null) {
            while (items.size > 0) {
                items.items[--items.size] = null;
            }
        }
    }

    @Override
    protected Object[] newArray(int length) {
        return new SparseItemArray[length];
    }

    public RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            invalidateAll();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Insertion shifts every later position, so everything from positionStart on is
            // invalidated, not just itemCount entries.
            invalidateFrom(positionStart);
        }


        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // Removal shifts every later position too, so invalidation again runs from
            // positionStart onward.
            invalidateFrom(positionStart);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // A plain change moves nothing, so only the itemCount positions starting at
            // positionStart are dropped.
            invalidateRange(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            invalidateRange(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move shifts every position between its two ends, so invalidation starts at the
            // lower one; e.g. moving 7 to 2 invalidates from 2.
            invalidateFrom(Math.min(fromPosition, toPosition));
        }
    };
}
