package app.data;

import app.model.UniqueCounter;

import java.util.List;

/**
 * Board state for one game. The two tile lists are mutable fields, while every counter is final,
 * so changing a counter means building a new instance.
 */
public class GameState {
    public List<UniqueCounter> tiles;
    public List<UniqueCounter> previousTiles;
    public final int dimension;
    public final int score;
    public final int moves;
    public final int maxTile;
    public final int undoCount;
    public final int bestScore;
    public final int highScore;

    /**
     * Leaves both tile lists null; only the full constructor sets them.
     */
    public GameState(int dimension) {
        this.dimension = dimension;
        this.score = 0;
        this.moves = 0;
        this.maxTile = 0;
        this.undoCount = 0;
        this.bestScore = 0;
        this.highScore = 0;
    }

    public GameState(List<UniqueCounter> tiles, List<UniqueCounter> previousTiles, int dimension, int score, int moves, int maxTile, int undoCount, int bestScore, int highScore) {
        this.tiles = tiles;
        this.previousTiles = previousTiles;
        this.dimension = dimension;
        this.score = score;
        this.moves = moves;
        this.maxTile = maxTile;
        this.undoCount = undoCount;
        this.bestScore = bestScore;
        this.highScore = highScore;
    }
}
