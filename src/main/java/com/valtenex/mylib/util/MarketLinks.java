/*
 * Builds a store link for a package: the market scheme URI when an installed activity can open it,
 * otherwise the web store address, which any exception during the check also yields.
 */
package com.valtenex.mylib.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class MarketLinks {

	public static String getMarketUrl(Context context, final String packageName) {
		String link;
		try {
			// Check whether Google Play store is installed or not:
			final PackageManager packageManager = context.getPackageManager();
			final Uri uri = Uri.parse("market://details?id=" + packageName);
			final Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);

			final String uriToOpen;
			// resolveActivity returns null when no installed activity handles the market URI.
			if (intent.resolveActivity(packageManager) != null) {
				uriToOpen = "market://details?id=" + packageName;
			} else {
				uriToOpen = "https://play.google.com/store/apps/details?id="
						+ packageName;
			}
			link = uriToOpen;
		} catch (final Exception e) {
			link = "https://play.google.com/store/apps/details?id="
					+ packageName;
		}
		return link;
	}
}
