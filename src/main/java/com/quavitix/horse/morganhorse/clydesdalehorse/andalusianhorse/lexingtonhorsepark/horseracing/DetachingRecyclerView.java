/*
 * Extends RecyclerView so that leaving the window clears the adapter, which makes the adapter
 * receive its onDetachedFromRecyclerView callback.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView
{
    
    
    ////////////////////////////////////////////////////////////////////////////////
    //
    //      Constructors
    //
    ////////////////////////////////////////////////////////////////////////////////
    
    public DetachingRecyclerView(final Context context)
    { super(context); }
    
    /**
     * Used when the view is inflated from XML with attributes.
     */
    public DetachingRecyclerView(final Context context, final AttributeSet attrs)
    { super(context, attrs); }
    
    public DetachingRecyclerView(final Context context, final AttributeSet attrs, final int defStyle)
    { super(context, attrs, defStyle); }
    
    
    ////////////////////////////////////////////////////////////////////////////////
    //
    //      Overrides
    //
    ////////////////////////////////////////////////////////////////////////////////
    
    @Override
    public void onDetachedFromWindow()
    {
        // The superclass detach runs first; only then is the adapter swapped for null.
        super.onDetachedFromWindow();
        // Explicitly clear the adapter to ensure adapter.onDetachedFromRecyclerView(...) is called.
        swapAdapter(null, true);
    }
    
}
