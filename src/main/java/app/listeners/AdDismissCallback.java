package app.listeners;

import android.util.Log;

import app.model.StateViewModel;

import c.b.b.b.a.k;

import com.nr21.app2048.GameActivityAdHost;

public class AdDismissCallback extends k {

    public final GameActivityAdHost activityRef;
    public final StateViewModel model;

    public AdDismissCallback(GameActivityAdHost activityRef, StateViewModel model) {
        this.activityRef = activityRef;
        this.model = model;
    }

    @Override
    public void b(c.b.b.b.a.a error) {
        // Called when fullscreen content failed to show.
        Log.d("GameActivity", "Ad failed to show.");
    }

    @Override
    public void c() {
        // Called when fullscreen content is shown.
        Log.d("GameActivity", "Ad was shown.");
        // Drops the activity's reference to the ad once it has been shown.
        activityRef.activity.interstitialAd = null;
    }

    @Override
    public void a() {
        // Called when fullscreen content is dismissed.
        Log.d("GameActivity", "Ad was dismissed.");
        // On dismissal the loading flag is cleared first. Then the extra-undo confirmation dialog
        // is shown. Then the activity is told, with the host's value.
        model.getLoading().i(false);

        activityRef.activity.extraUndoDialog.D0(activityRef.activity.t(), "ExtraUndoConfirmationDialogFragment");
        activityRef.activity.onAdDismissed(activityRef.value);
    }
}
