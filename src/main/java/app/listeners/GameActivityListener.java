package app.listeners;

import com.nr21.app2048.GameActivity;

/**
 * Stateless, so the single shared INSTANCE can be reused instead of creating new listeners.
 */
public final class GameActivityListener implements c.b.b.b.a.w.c {
    public static final GameActivityListener INSTANCE = new GameActivityListener();

    @Override
    public final void a(c.b.b.b.a.w.b status) {
        int boardSize = GameActivity.boardSize;
    }
}
