/*
 * Wraps a data binding as a RecyclerView row holder and, in its constructor, sets itself into that
 * binding so layout expressions can reach it. It also keeps one Glide request slot so an image
 * load can be tracked per holder.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.databinding.ViewDataBinding;
import android.support.v4.util.ArraySet;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.request.Request;

import java.util.Set;

public final class ItemViewHolder extends RecyclerView.ViewHolder implements RequestHolder {

    public final ViewDataBinding binding;

    /**
     * Public and mutable; this class only creates the set and never reads it.
     */
    public Set<ItemListener> listeners = new ArraySet<>();

    private Request request;

    public ItemViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Bind this holder as variable 49 of the binding
        binding.setVariable(49, this);
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

}
