/*
 * Holds the views of one card item layout and the ItemViewHolder bound to it. inflate builds the
 * layout, and the constructor looks up card, image and title once by id so callers reach them as
 * fields. setVariable stores the holder only for the single variable id it knows.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing.ItemViewHolder;
import com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing.R;

/**
 * Binding of R.layout.item, as the data-binding compiler generates it: a field per view id and
 * the variable holder (id 49).
 */
public class ItemBinding extends ViewDataBinding {

    public final CardView card;
    public final ImageView image;
    public final TextView title;
    private ItemViewHolder mHolder;

    public ItemBinding(View root) {
        super(root);
        // The casts assume views of these types under these ids; findViewById gives null for a
        // missing id, which leaves that field null.
        card = (CardView) root.findViewById(R.id.card);
        image = (ImageView) root.findViewById(R.id.image);
        title = (TextView) root.findViewById(R.id.title);
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new ItemBinding(inflater.inflate(R.layout.item, root, attachToRoot));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and leaves mHolder as it was, telling the data-binding caller
        // that this layout has no such variable.
        if (variableId == 49) {
            mHolder = (ItemViewHolder) variable;
            return true;
        }
        return false;
    }
}
