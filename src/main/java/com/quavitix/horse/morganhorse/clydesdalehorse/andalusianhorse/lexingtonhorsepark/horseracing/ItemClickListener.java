/*
 * Callback for a click on a view inside a bound row holder.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, ItemViewHolder viewHolder);
}
