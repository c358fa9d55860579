// Stand-in for the Facebook SDK's callback manager (not the real SDK): field a maps request codes to callbacks; a(int,int,Intent) hands the result to the one held for that code.
package com.facebook.b;

import android.content.Intent;

import com.facebook.m;

import java.util.HashMap;
import java.util.Map;

public final class r implements m {

    /** What the manager holds for a request code: it receives that code's activity result. */
    public interface Callback {

        boolean a(int resultCode, Intent data);
    }

    public final Map<Integer, Callback> a = new HashMap<Integer, Callback>();

    @Override
    public boolean a(int requestCode, int resultCode, Intent data) {
        Callback callback = a.get(requestCode);
        return callback != null && callback.a(resultCode, data);
    }
}
