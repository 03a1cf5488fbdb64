package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics, which is not rebuilt here: each event goes to the log.
 */
public final class FirebaseAnalytics {

    public static FirebaseAnalytics getInstance(Context context) {
        // Not a singleton, unlike the SDK.
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
