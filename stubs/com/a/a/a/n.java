// Stand-in for Volley's ImageLoader.ImageCache under the app's obfuscated name (not the real library): the served interface with default methods that cache nothing, so implementers need define none.
package com.a.a.a;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

public interface n extends ImageLoader.ImageCache {
    @Override
    default Bitmap getBitmap(String url) {
        return null;
    }

    @Override
    default void putBitmap(String url, Bitmap bitmap) {
    }
}
