// Stand-in for Volley's ImageLoader under the app's obfuscated name (not the real library): the served ImageLoader on the given queue and cache.
package com.a.a.a;

import com.a.a.s;

import com.android.volley.toolbox.ImageLoader;

public class m extends ImageLoader {
    public m(s queue, n cache) {
        super(queue, cache);
    }
}
