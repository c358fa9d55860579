/*
 * Reads the versionCode of the app's own installed package; a failed lookup is turned into an
 * unchecked RuntimeException.
 */
package com.valtenex.answernsee.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersionHelper {

	/**
	 * The version code of the installed app.
	 */
	public static int getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
}
