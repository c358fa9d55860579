// Stand-in for Volley's ImageLoader.ImageCache under the app's obfuscated name (not the real library): the served interface.
package com.a.a.a;

import com.android.volley.toolbox.ImageLoader;

public interface n extends ImageLoader.ImageCache {
}
