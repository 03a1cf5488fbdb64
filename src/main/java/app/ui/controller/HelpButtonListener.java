/*
 * On click, shows the activity's how-to-play dialog. It skips the show while that dialog is
 * already added, so repeated taps do not add the same fragment twice.
 */
package app.ui.controller;

import android.view.View;

import com.nr21.app2048.GameActivity;

public final class HelpButtonListener implements View.OnClickListener {
	public final GameActivity activity;

    public HelpButtonListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.howToPlayDialog.isAdded()) {
            activity.howToPlayDialog.show(activity.getSupportFragmentManager(), "HowToPlayDialogFragment");
        }
    }
}
