/*
 * A click on the main screen shows the main activity's how-to-play dialog, but only when that
 * dialog is not already added to the fragment manager.
 */
package app.ui.controller;

import android.view.View;

import com.nr21.app2048.MainActivity;

public final class MainHelpButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainHelpButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.howToPlayDialog.isAdded()) {
            activity.howToPlayDialog.show(activity.getSupportFragmentManager(), "HowToPlayDialogFragment");
        }
    }
}
