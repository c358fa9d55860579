// Stand-in for the Facebook SDK's AppInviteDialog (not the real SDK): canShow() is always true; show(activity, content) starts an ACTION_SEND text/plain intent whose EXTRA_TEXT is the invite link.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.AppInviteContent;

public final class AppInviteDialog {

    private AppInviteDialog() {
    }

    public static boolean canShow() {
        return true;
    }

    public static void show(Activity activity, AppInviteContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content.getApplinkUrl());
        activity.startActivity(intent);
    }
}
