package app.ui.controller;

import android.view.View;

import com.nr21.app2048.GameActivity;

/**
 * Forwards the click to the activity's undo handler and holds no state of its own.
 */
public final class NewGameButtonListener implements View.OnClickListener {
    public final GameActivity activity;

    public NewGameButtonListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onUndoButtonClick();
    }
}
