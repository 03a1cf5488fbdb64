/*
 * When run, sets the held view clickable; it changes nothing else about the view.
 */
package app.ui.controller;

import android.view.View;

public final class ClickableEnabler implements Runnable {
    public final View view;

    public ClickableEnabler(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setClickable(true);
    }
}
