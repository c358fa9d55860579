/*
 * Holds decoded bitmaps in memory, keyed by URL, for the Volley ImageLoader that RequestManager
 * creates.
 */
package com.valtenex.answernsee.network;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

final class ImageCache implements ImageLoader.ImageCache{

    private final LruCache<String, Bitmap> cache;

    private final RequestManager manager;

    ImageCache(RequestManager manager) {
        this.manager = manager;
        // LruCache counts entries here because sizeOf is not overridden, so at most 20 bitmaps are
        // kept, whatever their size.
        cache = new LruCache<String, Bitmap>(20);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
