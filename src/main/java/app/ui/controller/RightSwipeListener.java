/*
 * Hands each touch to the owner's onButtonTouch with the fixed code 4. It returns false, so the
 * view still receives the event for its normal handling.
 */
package app.ui.controller;

import android.view.MotionEvent;
import android.view.View;

public final class RightSwipeListener implements View.OnTouchListener {
    public final HomeFragment owner;

    public RightSwipeListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        owner.onButtonTouch(view, event, 4);
        return false;
    }
}
