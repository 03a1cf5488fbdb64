package com.google.android.gms.ads;

/**
 * Stand-in for the mobile-ads SDK, which is not rebuilt here: only what the app calls.
 */
public class AdRequest {

    public static class Builder {
        /**
         * The SDK builder takes targeting settings, but this one has none, so build always yields
         * a bare request.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
