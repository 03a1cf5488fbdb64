/*
 * Lets DiffUtil turn the old tile list into the new one. Pairing tiles by uuid makes a slid tile a
 * move, and areContentsTheSame is asked only for paired tiles, so a merged tile whose count grew
 * becomes a change.
 */
package app.anim;

import androidx.recyclerview.widget.DiffUtil;

import app.model.UniqueCounter;

import java.util.List;

/**
 * Compares the board before and after a move: a tile is the same item while it keeps its uuid,
 * and keeps the same contents while it keeps its count.
 */
public class TileDiffCallback extends DiffUtil.Callback {

    public final List<UniqueCounter> oldTiles;
    public final List<UniqueCounter> newTiles;

    public TileDiffCallback(List<UniqueCounter> oldTiles, List<UniqueCounter> newTiles) {
        this.oldTiles = oldTiles;
        this.newTiles = newTiles;
    }

    @Override
    public int getOldListSize() {
        return oldTiles.size();
    }

    @Override
    public int getNewListSize() {
        return newTiles.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return oldTiles.get(oldPosition).uuid.equals(newTiles.get(newPosition).uuid);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Only count is compared, so a paired tile is reported changed only when its count
        // differs.
        return oldTiles.get(oldPosition).count == newTiles.get(newPosition).count;
    }
}
