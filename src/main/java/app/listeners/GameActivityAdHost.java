/*
 * Pairs a GameActivity with a count; GameActivity builds one with a count of 1 when an extra undo
 * is confirmed.
 */
package app.listeners;

import com.nr21.app2048.GameActivity;

/**
 * Immutable holder: the activity reference and the value handed to its onAdDismissed, the undos
 * that the watched ad rewards, are fixed at construction.
 */
public final class GameActivityAdHost {
    public final GameActivity activity;
    public final int value;

    public GameActivityAdHost(GameActivity activity, int value) {
        this.activity = activity;
        this.value = value;
    }
}
