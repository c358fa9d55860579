/*
 * Sends a handler a message that carries only a what code, and does nothing when the handler is
 * null.
 */
package com.valtenex.mylib.util;

import android.os.Handler;
import android.os.Message;

public final class HandlerUtils {

	public static void sendWhat(final Handler mHandler, int what) {
		if (mHandler == null) {
			return;
		}
		Message msg = mHandler.obtainMessage();
		msg.what = what;
		mHandler.sendMessage(msg);

	}

}
