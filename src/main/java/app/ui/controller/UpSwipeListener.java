/*
 * Sends each touch to the owner's onButtonTouch with the fixed code 3. It returns false, so the
 * event is not consumed and the view still handles it.
 */
package app.ui.controller;

import android.view.MotionEvent;
import android.view.View;

public final class UpSwipeListener implements View.OnTouchListener {
    public final HomeFragment owner;

    public UpSwipeListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        owner.onButtonTouch(view, event, 3);
        return false;
    }
}
