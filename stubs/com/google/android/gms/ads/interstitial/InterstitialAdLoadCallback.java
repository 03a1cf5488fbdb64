package com.google.android.gms.ads.interstitial;

/**
 * Stand-in for the mobile-ads SDK, which is not rebuilt here: only what the app calls.
 */
public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd ad) {
    }
}
