package app.data;

import java.time.LocalDate;

/**
 * Copies selected counters from a game state and stamps the snapshot with today's date in the
 * default time zone.
 * The field names are the keys of the stored top list: dimension holds the score, undoCount the
 * seconds played, bestScore the moves and moves the undos left.
 */
public class GameStateSnapshot {
    public final int dimension;
    public final int maxTile;
    public final LocalDate date;

    public final int undoCount;
    public final int bestScore;
    public final int moves;

    public GameStateSnapshot(GameState state) {
        this.dimension = state.score;
        this.maxTile = state.highestTile;
        this.date = LocalDate.now();
        this.undoCount = state.durationSeconds;
        this.bestScore = state.moves;
        this.moves = state.undosLeft;
    }
}
