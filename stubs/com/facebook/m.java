// Stand-in for the Facebook SDK's callback manager interface (not the real SDK): a(requestCode, resultCode, data) passes on an activity result.
package com.facebook;

import android.content.Intent;

public interface m {

    boolean a(int requestCode, int resultCode, Intent data);
}
