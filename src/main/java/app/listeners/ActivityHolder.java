package app.listeners;

import com.nr21.app2048.GameActivity;

/**
 * Immutable holder: the activity reference is fixed at construction.
 */
public final class ActivityHolder {
    public final GameActivity activity;

    public ActivityHolder(GameActivity activity) {
        this.activity = activity;
    }
}
