package com.a.a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.a.a.s;

import java.io.File;

public final class r {
    public static s a(Context context) {
        j stack;
        File file = new File(context.getCacheDir(), "volley");
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            userAgent = packageName + "/" + context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // keeps the default user agent
        }
        if (Build.VERSION.SDK_INT >= 9) {
            stack = new k();
        } else {
            stack = new g(AndroidHttpClient.newInstance(userAgent));
        }
        a network = new a(stack);

        s queue = new s(new d(file, (byte) 0), network, (byte) 0);
        queue.a();
        return queue;
    }
}
