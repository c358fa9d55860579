// Stand-in for Volley's BasicNetwork under the app's obfuscated name (not the real library): the served BasicNetwork over the given stack.
package com.a.a.a;

import com.android.volley.toolbox.BasicNetwork;

public class a extends BasicNetwork {
    public a(j stack) {
        super(stack);
    }
}
