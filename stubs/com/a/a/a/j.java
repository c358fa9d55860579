// Stand-in for Volley's HttpStack under the app's obfuscated name (not the real library): the served HttpStack interface.
package com.a.a.a;

import com.android.volley.toolbox.HttpStack;

public interface j extends HttpStack {
}
