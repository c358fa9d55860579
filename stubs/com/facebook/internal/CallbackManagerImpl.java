// Stand-in for the Facebook SDK's CallbackManagerImpl (not the real SDK): field callbacks maps request codes to callbacks; onActivityResult(int,int,Intent) hands the result to the one held for that code; RequestCodeOffset.toRequestCode() gives 64206 + ordinal.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {

    /** What the manager holds for a request code: it receives that code's activity result. */
    public interface Callback {

        boolean onActivityResult(int resultCode, Intent data);
    }

    public enum RequestCodeOffset {
        Login;

        public int toRequestCode() {
            // A fixed base. The real SDK adds the callback request code offset that the app can
            // configure, which is 64206 only by default.
            return 64206 + ordinal();
        }
    }

    public final Map<Integer, Callback> callbacks = new HashMap<Integer, Callback>();

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }
}
