/*
 * Supplies one card per section title, with titles and images read from two parallel resource
 * arrays at the same positions. Each card's image height follows the grid column width and the
 * given aspect ratio. Glide loads each card's image as a bitmap. The first bitmap shown for a
 * position gives a dominant palette swatch, which is kept per position and colours the title bar
 * on that bind and on every later bind. A card's image request is cleared when the card is
 * recycled.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing.databinding.ItemBinding;

/**
 * The dashboard's cards: the title and image of each section, the title bar coloured from the
 * image's palette.
 */
public class DashboardAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    private final Context context;
    private final ItemClickListener listener;
    /** Image height over width. */
    private final float ratio;
    private final String[] titles;
    private final TypedArray images;
    private final ItemArrayPool swatches = new ItemArrayPool();

    /**
     * @param ratio the images' aspect ratio as width:height, e.g. "16:9"
     */
    public DashboardAdapter(Context context, ItemClickListener listener, String ratio) {
        this.context = context;
        this.listener = listener;
        String[] sides = ratio.split(":");
        // A ratio of "16:9" gives 9 / 16 = 0.5625, so a card 540 px wide gets an image 304 px
        // high.
        this.ratio = Float.parseFloat(sides[1]) / Float.parseFloat(sides[0]);
        titles = context.getResources().getStringArray(R.array.activity_000_titles);
        images = context.getResources().obtainTypedArray(R.array.activity_000_images);
        // Registering the pool's observer tells the swatch pool about the adapter's data changes.
        registerAdapterDataObserver(swatches.observer);
    }

    @Override
    public int getItemCount() {
        // The count comes from the titles alone; the images array is read at the same positions.
        return titles.length;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemViewHolder holder = new ItemViewHolder(
                ItemBinding.inflate(LayoutInflater.from(context), parent, false));
        RecyclerView.LayoutManager layout = ((RecyclerView) parent).getLayoutManager();
        // Without a GridLayoutManager the card is assumed to take the full width, as one column.
        int columns = layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).getSpanCount() : 1;
        // Before the first layout the parent is 0 wide, so the height from the item layout is
        // kept.
        if (parent.getWidth() > 0) {
            finder().getContentView(holder.binding).getLayoutParams().height =
                    Math.round(parent.getWidth() / columns * ratio);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, holder);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final TextView title = (TextView) finder().getHeaderView(holder.binding);
        ImageView image = (ImageView) finder().getContentView(holder.binding);
        title.setText(titles[position]);
        // Swatches are kept by position, so a card that is bound again reuses its colour without
        // running a new palette pass.
        final SparseItemArray colours = (SparseItemArray) swatches.get(position);
        // On a first bind the swatch is still null and the title keeps the colours from its
        // layout.
        applySwatch(title, colours.getItem(0));
        holder.setRequest(Glide.with(context).load(images.getResourceId(position, 0)).asBitmap()
                .into(new BitmapImageViewTarget(image) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        super.setResource(bitmap);
                        // Only the first bitmap for a position computes a swatch; later loads keep
                        // the stored one.
                        if (bitmap != null && colours.getItem(0) == null) {
                            colours.setItem(0, Palette.from(bitmap).generate().getDominantSwatch());
                            applySwatch(title, colours.getItem(0));
                        }
                    }
                }).getRequest());
    }

    @Override
    public void onViewRecycled(ItemViewHolder holder) {
        Request request = holder.getRequest();
        if (request != null) {
            // Clearing the stored request stops a pending load from drawing into a view that now
            // shows another position.
            request.clear();
            holder.setRequest(null);
        }
    }

    private BindingViewFinder finder() {
        // The context must be a DashboardActivity, otherwise this cast throws.
        return ((DashboardActivity) context).getItemBindingUtils();
    }

    private static void applySwatch(TextView title, Palette.Swatch swatch) {
        if (swatch != null) {
            title.setBackgroundColor(swatch.getRgb());
            title.setTextColor(swatch.getTitleTextColor());
        }
    }
}
