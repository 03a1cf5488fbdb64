/*
 * Orders GameStateSnapshot objects for sorting by five fields in priority: dimension and maxTile
 * descending, then undoCount, bestScore and moves ascending. Each field is consulted only when
 * every earlier one ties.
 */
package app.sort;

import app.data.GameStateSnapshot;

import java.util.Comparator;

public final class ItemOrderComparator implements Comparator {

    /**
     * The comparator holds no state, so this single instance can be shared by all sorts.
     */
    public static final ItemOrderComparator INSTANCE = new ItemOrderComparator();

    // Larger dimension and max tile first, then smaller undo count, best score and moves first.
    @Override
    public final int compare(Object o, Object o2) {
        GameStateSnapshot one = (GameStateSnapshot) o;
        GameStateSnapshot two = (GameStateSnapshot) o2;
        // With equal dimension and maxTile, undo counts 1 and 3 return -1, placing the first
        // snapshot earlier; 0 comes back only when all five fields match.
        return one.dimension > two.dimension
                ? -1
                : one.dimension < two.dimension
                ? 1
                : one.maxTile > two.maxTile
                    ? -1
                    : one.maxTile < two.maxTile
                        ? 1
                        : one.undoCount < two.undoCount
                            ? -1
                            : one.undoCount > two.undoCount
                                ? 1
                                : one.bestScore < two.bestScore
                                    ? -1
                                    : one.bestScore > two.bestScore
                                        ? 1
                                        : one.moves < two.moves
                                            ? -1
                                            : one.moves > two.moves
                                                ? 1 : 0;
    }
}
