package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the mobile-ads SDK, which is not rebuilt here: only what the app calls.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
