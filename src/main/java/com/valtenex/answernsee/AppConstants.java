package com.valtenex.answernsee;

import android.os.Environment;

import com.valtenex.answernsee.application.Application;

/**
 * Constant values used by the application.
 * 
 */
public final class AppConstants {
	/**
	 * Built when the class is first loaded, so the application context must already be set by
	 * then.
	 */
	public static final String playStoreUrl = "https://play.google.com/store/apps/details?id="
			+ Application.getAppContext().getPackageName();
	/**
	 * Folder inside the public downloads directory.
	 */
	private static final String downloadDirectory = Environment.getExternalStoragePublicDirectory(
			Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
			+ "/flappychat/";

}
