// Stand-in for Volley's VolleyError under the app's obfuscated name (not the real library): wraps the served VolleyError that Volley delivered.
package com.a.a;

import com.android.volley.VolleyError;

public class aa extends VolleyError {
    public aa(VolleyError cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
    }
}
