package app.ui.controller;

import android.view.View;

import com.nr21.app2048.MainActivity;

/**
 * Forwards the click to the main activity's share handler without any extra checks.
 */
public final class MainPlayButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainPlayButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onShareButtonClick();
    }
}
