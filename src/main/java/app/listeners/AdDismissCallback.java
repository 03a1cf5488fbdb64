package app.listeners;

import android.util.Log;

import app.model.StateViewModel;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdDismissCallback extends FullScreenContentCallback {

    public final GameActivityAdHost activityRef;
    public final StateViewModel model;

    public AdDismissCallback(GameActivityAdHost activityRef, StateViewModel model) {
        this.activityRef = activityRef;
        this.model = model;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // Called when fullscreen content failed to show.
        Log.d("GameActivity", "Ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d("GameActivity", "Ad was shown.");
        // Drops the activity's reference to the ad once it has been shown.
        activityRef.activity.interstitialAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d("GameActivity", "Ad was dismissed.");
        // On dismissal the adLoaded flag is cleared first. Then the extra-undo confirmation dialog
        // is shown. Then the activity is told, with the host's value.
        model.getAdLoaded().setValue(false);

        activityRef.activity.rewardedUndoDialog.show(activityRef.activity.getSupportFragmentManager(), "ExtraUndoConfirmationDialogFragment");
        activityRef.activity.onAdDismissed(activityRef.value);
    }
}
