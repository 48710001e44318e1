package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.f.b_2;

import java.util.Set;

/**
 * RecyclerView holder around a data binding. It also keeps the one request last passed to
 * setRequest, replacing any earlier one.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder implements RequestHolder {

    public final ViewDataBinding binding;

    public Set<ItemListener> listeners = new android.support.v4.f.b<>();

    private b_2 request;

    public ItemViewHolder(ViewDataBinding binding) {
        super(binding.b_3);
        this.binding = binding;
        // Bind this holder as variable 49 of the binding
        binding.a(49, this);
    }

    @Override
    public b_2 getRequest() {
        return request;
    }

    @Override
    public void setRequest(b_2 request) {
        this.request = request;
    }

}
