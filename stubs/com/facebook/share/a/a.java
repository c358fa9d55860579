// Stand-in for the Facebook SDK's app-invite dialog (not the real SDK): c() can-show is always true; a(activity, content) starts an ACTION_SEND text/plain intent whose EXTRA_TEXT is the invite link.
package com.facebook.share.a;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.AppInviteContent;

public final class a {

    private a() {
    }

    public static boolean c() {
        return true;
    }

    public static void a(Activity activity, AppInviteContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content.a);
        activity.startActivity(intent);
    }
}
