/*
 * Builds and starts a Volley request queue that caches responses on disk under the app's cache
 * directory and sends them through a network layer whose HTTP stack depends on the platform level.
 * The computed user agent is passed only to the HttpClient stack used on older devices.
 */
package com.android.volley.toolbox;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.volley.RequestQueue;

import java.io.File;

public final class Volley {
    public static RequestQueue newRequestQueue(Context context) {
        HttpStack stack;
        File file = new File(context.getCacheDir(), "volley");
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            // Forms a user agent from the package name, a slash and the installed version code; if
            // the package lookup throws, the fixed default set above stays.
            userAgent = packageName + "/" + context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // keeps the default user agent
        }
        // API level 9 and above use the HttpURLConnection stack; lower levels use Android's
        // HttpClient created with the computed user agent.
        if (Build.VERSION.SDK_INT >= 9) {
            stack = new HurlStack();
        } else {
            stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
        }
        BasicNetwork network = new BasicNetwork(stack);

        RequestQueue queue = new RequestQueue(new DiskBasedCache(file), network);
        // The queue is started before it is returned, so callers can add requests to it at once.
        queue.start();
        return queue;
    }
}
