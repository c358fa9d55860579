// Stand-in for the Facebook SDK's CallbackManager (not the real SDK): onActivityResult(requestCode, resultCode, data) passes on an activity result.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
