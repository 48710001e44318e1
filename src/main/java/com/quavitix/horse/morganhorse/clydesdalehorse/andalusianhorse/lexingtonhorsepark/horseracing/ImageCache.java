/*
 * Keeps one process-wide instance that loads images from the app's assets. A cache hit is returned
 * at once. A miss returns null and queues a decode on one background thread, and the result is
 * posted to the main thread. There it is stored in the cache and passed to the caller's
 * ImageRequest, which decides whether its view still wants it.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes asset images in the background and keeps the recent ones in memory.
 */
public final class ImageCache {

    private static ImageCache instance;

    /**
     * With LruCache's default entry size of 1, this holds the 32 most recently used images,
     * whatever their byte size.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<>(32);
    /**
     * A single worker means decodes run one at a time, in the order they were asked for.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AssetManager assets;
    private final Resources resources;

    private ImageCache(Context context) {
        assets = context.getAssets();
        resources = context.getResources();
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the instance does not hold on to the activity
            // that first asked for it.
            instance = new ImageCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The cached image of the asset at path, or null; then the image is decoded in the background
     * and handed to the request on the main thread.
     */
    public BitmapDrawable get(final String path, final ImageRequest request) {
        BitmapDrawable cached = cache.get(path);
        if (cached != null) {
            return cached;
        }
        // Each miss queues its own decode, even when the same path is already waiting.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = assets.open(path)) {
                    final BitmapDrawable drawable = new BitmapDrawable(resources, BitmapFactory.decodeStream(in));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Storing and applying happen on the main thread, where ImageRequest
                            // can change its view.
                            cache.put(path, drawable);
                            request.apply(drawable);
                        }
                    });
                } catch (IOException e) {
                    // When an asset can't be read, the failure is only logged and the request is
                    // never called.
                    Log.w("ImageCache", "Cannot read " + path, e);
                }
            }
        });
        // Null tells the caller to wait for the request, not that the asset is missing.
        return null;
    }
}
