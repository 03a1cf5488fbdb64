/*
 * Home screen that starts the ad library and analytics and handles the share, back and exit
 * actions. trackEvent is static so that other screens can log through the analytics instance this
 * activity keeps.
 */
package com.nr21.app2048;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.listeners.FirebaseListener;
import app.ui.fragment.dialog.ExitDialogFragment;
import app.ui.fragment.dialog.HelpDialogFragment;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Home screen: the top bar, the four boards to choose from and the bottom bar.
 */
public class MainActivity extends AppCompatActivity implements ExitDialogFragment.ExitDialogListener {

    /**
     * Set in onCreate; until then trackEvent drops its events.
     */
    public static FirebaseAnalytics firebaseAnalytics;

    // Tab of the last chosen board, the one the top scores open on
    public int tabPosition;
    public final HelpDialogFragment howToPlayDialog = new HelpDialogFragment();
    public final ExitDialogFragment exitDialog = new ExitDialogFragment();

    /**
     * Logs a game event with its board size and score, once analytics has been started.
     */
    public static void trackEvent(String event, int size, int score) {
        if (firebaseAnalytics != null) {
            final Bundle params = new Bundle();
            // Every event carries the same two keys, size and score, as integers.
            params.putInt("size", size);
            params.putInt("score", score);
            firebaseAnalytics.logEvent(event, params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MobileAds.initialize(this, FirebaseListener.INSTANCE);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    // Offers the app's store page to share
    public void onShareButtonClick() {
        // ACTION_SEND with plain text goes through a chooser, so the user picks any app that can
        // share text. The text names this app by its package name.
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    @Override
    public void onBackPressed() {
        // isAdded keeps a second back press from showing the dialog again while it is already up.
        if (!exitDialog.isAdded()) {
            exitDialog.show(getSupportFragmentManager(), "ExitDialogFragment");
        }
    }

    @Override
    public void onExitConfirmed(DialogFragment dialog) {
        // Only this activity is closed, once the exit dialog is confirmed.
        finish();
    }
}
