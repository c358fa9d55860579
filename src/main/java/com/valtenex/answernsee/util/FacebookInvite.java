package com.valtenex.answernsee.util;

import android.app.Activity;

import com.facebook.share.model.AppInviteContent;
import com.facebook.x;

public final class FacebookInvite {

	public static void sendAppInvite(Activity context) {
		x.a(context);
		if (com.facebook.share.a.a.c()) {
			com.facebook.share.model.b builder = new com.facebook.share.model.b();
			builder.a = "https://invite.example/app";
			com.facebook.share.a.a.a(context, new AppInviteContent(builder, (byte) 0));
		}
	}

}
