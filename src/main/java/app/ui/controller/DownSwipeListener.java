/*
 * Forwards every touch on the view to the owner's onButtonTouch with the fixed code 6. It then
 * returns false, so the event is not consumed and the view's own handling still runs.
 */
package app.ui.controller;

import android.view.MotionEvent;
import android.view.View;

public final class DownSwipeListener implements View.OnTouchListener {
    public final HomeFragment owner;

    public DownSwipeListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        owner.onButtonTouch(view, event, 6);
        return false;
    }
}
