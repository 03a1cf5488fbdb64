/*
 * Passes each touch to the owner's onButtonTouch with the fixed code 5. Returning false leaves the
 * event unconsumed for the view's normal handling.
 */
package app.ui.controller;

import android.view.MotionEvent;
import android.view.View;

public final class LeftSwipeListener implements View.OnTouchListener {
    public final HomeFragment owner;

    public LeftSwipeListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        owner.onButtonTouch(view, event, 5);
        return false;
    }
}
