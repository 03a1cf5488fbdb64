package app.data;

import java.time.LocalDate;

/**
 * Copies selected counters from a game state and stamps the snapshot with today's date in the
 * default time zone.
 */
public class GameStateSnapshot {
    public final int dimension;
    public final int maxTile;
    public final LocalDate date;

    public final int undoCount;
    public final int bestScore;
    public final int moves;

    public GameStateSnapshot(GameState state) {
        this.dimension = state.dimension;
        this.maxTile = state.maxTile;
        this.date = LocalDate.now();
        this.undoCount = state.bestScore;
        this.bestScore = state.highScore;
        this.moves = state.moves;
    }
}
