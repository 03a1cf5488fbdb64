/*
 * Handles only ACTION_DOWN: it animates the touched view, queues the activity's finish, and calls
 * performClick so click listeners and accessibility services see the press. Returning false leaves
 * the event unconsumed, so the view's own touch handling still runs.
 */
package app.ui.controller;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import com.nr21.app2048.GameActivity;

public final class SwipeStartListener implements View.OnTouchListener {
    public final Animation animation;
    public final GameActivity activity;

    public SwipeStartListener(Animation animation, GameActivity activity) {
        this.animation = animation;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.startAnimation(animation);
            // Close the activity once the press animation has played
            view.postDelayed(activity::finish, animation.getDuration());
            view.performClick();
        }
        return false;
    }
}
