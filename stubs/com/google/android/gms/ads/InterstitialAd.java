// Stand-in for Google Mobile Ads' full-screen ad (not the real library): show() displays nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private final Context context;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void show() {
    }
}
