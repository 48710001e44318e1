/*
 * Shows one page of the photo viewer. The asset path, title, caption and caption flag travel in
 * the fragment's arguments, while the viewer settings are passed in directly. The photo is taken
 * from the shared image cache, or it arrives later through a tagged ImageRequest once it has been
 * decoded. The caption's visibility is saved with the instance state and can be switched with or
 * without a fade.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the asset photo with its title and caption.
 */
public class PhotoViewerFragment extends Fragment {

    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_SHOW_CAPTION = "showCaption";

    private boolean showCaption;
    private ViewerPrefs prefs;
    private View captionView;

    public static PhotoViewerFragment newInstance(String path, String title, String caption,
                                                  boolean showCaption, ViewerPrefs prefs) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_SHOW_CAPTION, showCaption);
        fragment.setArguments(args);
        // The settings are not in the arguments, so a fragment the system recreates has none and
        // picks them up in onCreateView.
        fragment.prefs = prefs;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A restored page keeps the caption state it had, not the one it was created with.
        showCaption = (savedInstanceState != null ? savedInstanceState : args).getBoolean(ARG_SHOW_CAPTION);
        if (prefs == null) {
            prefs = ViewerPrefs.getInstance(inflater.getContext());
        }
        View view = inflater.inflate(R.layout.photo_fragment, container, false);
        String path = args.getString(ARG_PATH);
        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        ImageRequest request = new ImageRequest(photo, path);
        // The tag is set before the lookup, because ImageRequest applies an image only while the
        // tag still names this path.
        photo.setTag(path);
        BitmapDrawable cached = ImageCache.getInstance(inflater.getContext()).get(path, request);
        // A cache hit is applied at once, and apply clears the tag; a miss is applied later from
        // the main thread.
        if (cached != null) {
            request.apply(cached);
        }
        // A long press opens the context menu, and PhotoViewPager records this photo as the one it
        // is for.
        registerForContextMenu(photo);
        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));
        captionView = view.findViewById(R.id.caption_layout);
        captionView.setVisibility(showCaption ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current flag is saved so that a restored page shows the caption as it was left.
        outState.putBoolean(ARG_SHOW_CAPTION, showCaption);
    }

    /**
     * Shows or hides the caption, fading it when animate is true.
     */
    public void setCaptionState(boolean show, boolean animate) {
        showCaption = show;
        // Before the view exists only the flag changes.
        if (captionView == null) {
            return;
        }
        // Cancelling stops any fade in progress, and a cancelled fade-out does not run its end
        // action, so this call alone decides the result.
        captionView.animate().cancel();
        if (!animate) {
            // Alpha is reset in case a cancelled fade left it partly transparent.
            captionView.setAlpha(1f);
            captionView.setVisibility(show ? View.VISIBLE : View.GONE);
        } else if (show) {
            // The caption is made visible at alpha 0 first, so it fades in from fully transparent.
            captionView.setAlpha(0f);
            captionView.setVisibility(View.VISIBLE);
            captionView.animate().alpha(1f).setDuration(prefs.captionFadeMillis);
        } else {
            captionView.animate().alpha(0f).setDuration(prefs.captionFadeMillis).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // Hiding happens only after the fade ends, and alpha is restored so that a
                    // later instant show is opaque.
                    captionView.setVisibility(View.GONE);
                    captionView.setAlpha(1f);
                }
            });
        }
    }
}
