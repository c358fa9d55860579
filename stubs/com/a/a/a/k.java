// Stand-in for Volley's HurlStack under the app's obfuscated name (not the real library): the served HurlStack (HttpURLConnection).
package com.a.a.a;

import com.android.volley.toolbox.HurlStack;

public class k extends HurlStack implements j {
    public k() {
        super();
    }
}
