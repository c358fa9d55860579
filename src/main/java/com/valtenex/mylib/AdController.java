/*
 * Creates one InterstitialAd for the given context and returns that same instance from
 * getInterstitial; nothing here sets it up or loads it.
 */
package com.valtenex.mylib;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the full-screen ad of an activity.
 */
public final class AdController {
    private final InterstitialAd interstitial;

    public AdController(final Context context) {
        interstitial = new InterstitialAd(context);
    }

    public InterstitialAd getInterstitial() {
        return interstitial;
    }
}
