/*
 * Carries one game's board tiles, the board as it was before the last move, and counters for
 * score, undos left, highest tile, play time and moves. The full constructor stores each argument
 * exactly as given.
 */
package app.data;

import app.model.UniqueCounter;

import java.util.List;

public class GameState {
    public List<UniqueCounter> tiles;
    public List<UniqueCounter> previousTiles;
    public final int score;
    public final int lastScore;
    public final int undosLeft;
    public final int highestTile;
    public final int lastHighestTile;
    public final int durationSeconds;
    public final int moves;

    /**
     * Builds a state that carries only a score: every other counter is 0, and both tile lists stay
     * null because this constructor never assigns them.
     */
    public GameState(int score) {
        this.score = score;
        this.lastScore = 0;
        this.undosLeft = 0;
        this.highestTile = 0;
        this.lastHighestTile = 0;
        this.durationSeconds = 0;
        this.moves = 0;
    }

    public GameState(List<UniqueCounter> tiles, List<UniqueCounter> previousTiles, int score, int lastScore, int undosLeft, int highestTile, int lastHighestTile, int durationSeconds, int moves) {
        this.tiles = tiles;
        this.previousTiles = previousTiles;
        this.score = score;
        this.lastScore = lastScore;
        this.undosLeft = undosLeft;
        this.highestTile = highestTile;
        this.lastHighestTile = lastHighestTile;
        this.durationSeconds = durationSeconds;
        this.moves = moves;
    }
}
