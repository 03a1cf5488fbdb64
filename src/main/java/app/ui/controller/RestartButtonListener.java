/*
 * On click, opens the activity's restart dialog only while the activity has a current fragment
 * that is visible and the dialog is not already added; in every other case the click does nothing.
 */
package app.ui.controller;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.nr21.app2048.GameActivity;

public final class RestartButtonListener implements View.OnClickListener {
	public final GameActivity activity;

    public RestartButtonListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final Fragment fragment = activity.currentFragment;
        if (fragment != null && fragment.isVisible() && !activity.restartDialog.isAdded()) {
            activity.restartDialog.show(activity.getSupportFragmentManager(), "RestartDialogFragment");
        }
    }
}
