/*
 * On click, offers an extra undo by showing the extra-undo dialog. It does so only while the
 * current fragment is visible, the dialog is not already added and the activity holds an
 * interstitial ad.
 */
package app.ui.controller;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.nr21.app2048.GameActivity;

public final class UndoButtonListener implements View.OnClickListener {
	public final GameActivity activity;

    public UndoButtonListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final Fragment fragment = activity.currentFragment;
        if (fragment != null && fragment.isVisible() && !activity.extraUndoDialog.isAdded()
                && activity.interstitialAd != null) {
            activity.extraUndoDialog.show(activity.getSupportFragmentManager(), "ExtraUndoDialogFragment");
        }
    }
}
