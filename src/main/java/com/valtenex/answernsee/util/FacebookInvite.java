/*
 * Initialises the Facebook SDK and shows an app invite dialog for a fixed app link. Nothing is
 * shown when the dialog cannot be displayed on this device.
 */
package com.valtenex.answernsee.util;

import android.app.Activity;

import com.facebook.FacebookSdk;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

public final class FacebookInvite {

	public static void sendAppInvite(Activity context) {
		FacebookSdk.sdkInitialize(context);
		if (AppInviteDialog.canShow()) {
			AppInviteContent.Builder builder = new AppInviteContent.Builder();
			builder.setApplinkUrl("https://invite.example/app");
			AppInviteDialog.show(context, builder.build());
		}
	}

}
