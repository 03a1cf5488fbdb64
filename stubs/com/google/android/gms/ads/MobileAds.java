package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the mobile-ads SDK, which is not rebuilt here: only what the app calls. Starting the SDK completes at once and reports so to the listener.
 */
public final class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Unlike the SDK, which calls back later, the listener runs before initialize returns, and
        // its status lacks the SDK's adapter map.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
