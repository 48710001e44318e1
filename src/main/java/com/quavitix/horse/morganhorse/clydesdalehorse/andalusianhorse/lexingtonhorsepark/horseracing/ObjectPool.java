/*
 * Keeps a growable array of pooled objects that subclasses create, clear and allocate, indexed by
 * position.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

/**
 * One object per position, created on first use. Invalidating a position clears its object for
 * reuse instead of dropping it.
 */
public abstract class ObjectPool {

    private Object[] items = newArray(0);

    protected abstract Object createItem();

    protected abstract void clearItem(Object o);

    protected abstract Object[] newArray(int length);

    public final Object get(int position) {
        if (position >= items.length) {
            // The array at least doubles: at length 0, asking for position 3 gives length 4; at
            // length 4, asking for position 4 gives length 8.
            Object[] grown = newArray(Math.max(position + 1, items.length * 2));
            System.arraycopy(items, 0, grown, 0, items.length);
            items = grown;
        }
        if (items[position] == null) {
            items[position] = createItem();
        }
        return items[position];
    }

    public final void invalidateAll() {
        invalidateFrom(0);
    }

    public final void invalidateFrom(int position) {
        invalidateRange(position, items.length - position);
    }

    public final void invalidateRange(int position, int count) {
        // Both bounds are clamped to the array. Cleared objects stay in their slots, so get
        // returns the same, now reset, object.
        for (int i = Math.max(position, 0); i < Math.min(position + count, items.length); i++) {
            if (items[i] != null) {
                clearItem(items[i]);
            }
        }
    }
}
