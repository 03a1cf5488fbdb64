/*
 * Backs a RecyclerView grid of size by size cells, keeping the board as a row-major list of
 * UniqueCounter cells together with score, highest tile, move and undo counters. The slide methods
 * edit tiles in place. applyDiff then stores the list it is given as the undo state, updates the
 * counters and spawns a random tile. It then computes a Myers diff from that list to tiles and
 * dispatches the moves, insertions, removals and changes to the adapter. A board starts either
 * from reset or from a restored GameState, and snapshot packs the current fields back into a
 * GameState.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.BatchingListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.TileDiffCallback;
import app.ui.binding.SquareTextPair;
import app.data.GameState;
import app.model.UniqueCounter;

import b.q.c.k;

import com.nr21.app2048.R;
import com.nr21.app2048.layout.SquareTextView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Each item is one cell of tiles in row-major order, so position p is row p / size and column p %
 * size; for example, position 6 on a 4-wide board is row 1, column 2.
 */
public class BoardAdapter extends RecyclerView.Adapter {

    /**
     * Holds the cell's root view and the TextView that shows its value; onCreateViewHolder passes
     * the same SquareTextView for both.
     */
    public static class BoardCellHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public BoardCellHolder(SquareTextPair pair) {
            super(pair.first);
            this.label = pair.second;
        }
    }

    public final Random random = new Random();
    public final int size;

    /**
     * Holds size * size cells, where a count of 0 marks an empty cell; the slide methods put new
     * UniqueCounter entries in rather than editing existing ones.
     */
    public List<UniqueCounter> tiles;
    /**
     * Holds the board from before the last applied move: applyDiff stores the list it diffed from
     * here, and reset empties it.
     */
    public List<UniqueCounter> undoStack;
    /**
     * Set in onCreateViewHolder and read by onBindViewHolder for resources, so it is null until
     * the first holder has been created.
     */
    public Context context;

    public int score;
    /**
     * This value only ever rises: applyDiff adopts a passed value only when it exceeds the
     * previous highest.
     */
    public int highestTile;
    /**
     * lastScore and lastHighestTile keep the values from before the latest applyDiff.
     */
    public int lastScore;
    public int lastHighestTile;
    /**
     * Set to 3 by reset; canUndo also requires a non-empty undoStack.
     */
    public int undosLeft;
    public int moves;

    public BoardAdapter(int size, GameState state) {
        this.size = size;

        // Both lists go into new ArrayLists, so adding or removing entries here leaves the
        // GameState's lists unchanged.
        this.tiles = new ArrayList<>(state.tiles);

        this.undoStack = new ArrayList<>(state.previousTiles);

        this.score = state.score;

        this.highestTile = state.highestTile;

        this.lastScore = state.lastScore;

        // A restored state holds these two crossed, as GameFragment saves each under the other's
        // key.
        this.lastHighestTile = state.undosLeft;

        this.undosLeft = state.lastHighestTile;

        this.moves = state.moves;
    }

    /**
     * Starts a new game through reset, which also sets every counter.
     */
    public BoardAdapter(int size) {
        this.size = size;
        reset();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        SquareTextView view = (SquareTextView) inflater.inflate(R.layout.board_cell, parent, false);
        Objects.requireNonNull(view, "rootView");
        // The inflated SquareTextView serves as both the holder's root and its label.
        return new BoardCellHolder(new SquareTextPair(view, view));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BoardCellHolder holder = (BoardCellHolder) viewHolder;
        UniqueCounter counter = tiles.get(position);
        int value = counter.count;
        TextView label = holder.label;
        // Empty cells (count 0) show no text; any other cell shows its number, so 16 shows "16".
        label.setText(value != 0 ? value + "" : "");
        Resources res = context.getResources();
        // The background is found by name from the value, so 0 maps to bg_field0 and 128 to
        // bg_field128; a drawable must exist for every value that can appear, because
        // getIdentifier returns 0 for an unknown name.
        int resId = res.getIdentifier("bg_field" + value, "drawable", context.getPackageName());
        Drawable bg = context.getDrawable(resId);
        label.setBackground(bg);
    }

    @Override
    public
    int getItemCount() {
        return tiles.size();
    }

    public boolean canUndo() {
        // Both conditions are needed because undos can remain while no previous board is stored,
        // as right after reset.
        return undosLeft > 0 && !undoStack.isEmpty();
    }

    public final int valueAt(int y, int x) {
        // Uses the row-major index, so on a 4-wide board valueAt(2, 1) reads entry 9.
        return tiles.get(y * size + x).count;
    }

    /**
     * Moves the tile in column x from row from to row to, dropping whatever was at the target and
     * leaving a 0 counter behind; with collapse the moved tile's count becomes value * 2, so two
     * 8s make 16. The order assumes to > from: removing the higher index first keeps the lower one
     * valid, and re-adding the lower one first puts the higher one in place. With size 4, from 1,
     * to 3 and x 2, fromPos is 6 and toPos is 14.
     */
    public void slideTileVertical(int from, int to, int x, int value, boolean collapse) {
        int fromPos = from * size + x;
        int toPos = to * size + x;

        UniqueCounter copy = new UniqueCounter(tiles.get(fromPos));
        if (collapse) {
            copy.count = value * 2;
        }

        tiles.remove(toPos);
        tiles.remove(fromPos);

        tiles.add(fromPos, new UniqueCounter(0));
        tiles.add(toPos, copy);
    }

    /**
     * Does the same along row y, but ordered for from > to: the higher fromPos is removed first
     * and the lower toPos is re-added first. With y 0, from 3 and to 0, fromPos is 3 and toPos is
     * 0.
     */
    public void slideTileHorizontal(int y, int from, int to, int value, boolean collapse) {
        int fromPos = y * size + from;
        int toPos = y * size + to;

        UniqueCounter copy = new UniqueCounter(tiles.get(fromPos));
        if (collapse) {
            copy.count = value * 2;
        }

        tiles.remove(fromPos);
        tiles.remove(toPos);

        tiles.add(toPos, copy);
        tiles.add(fromPos, new UniqueCounter(0));
    }

    /**
     * Moves a tile within a row, ordered for to > from, using the same removal and insertion order
     * as slideTileVertical.
     */
    public void slideTileHorizontalBack(int y, int from, int to, int value, boolean collapse) {
        int fromPos = y * size + from;
        int toPos = y * size + to;

        UniqueCounter copy = new UniqueCounter(tiles.get(fromPos));
        if (collapse) {
            copy.count = value * 2;
        }

        tiles.remove(toPos);
        tiles.remove(fromPos);

        tiles.add(fromPos, new UniqueCounter(0));
        tiles.add(toPos, copy);
    }

    /**
     * Moves a tile within a column, ordered for from > to, using the same removal and insertion
     * order as slideTileHorizontal.
     */
    public void slideTileVerticalBack(int from, int to, int x, int value, boolean collapse) {
        int fromPos = from * size + x;
        int toPos = to * size + x;

        UniqueCounter copy = new UniqueCounter(tiles.get(fromPos));
        if (collapse) {
            copy.count = value * 2;
        }

        tiles.remove(fromPos);
        tiles.remove(toPos);

        tiles.add(toPos, copy);
        tiles.add(fromPos, new UniqueCounter(0));
    }

    public final void addRandomTile() {
        int draw = random.nextInt(4);
        // A draw of 3 out of 0..3 gives a 4 (chance 1/4); any other draw gives a 2.
        int tile = (draw == 3) ? 4 : 2;

        int ptr;
        // Picks cells at random until it finds an empty one, so callers must leave at least one
        // cell at 0 or the loop cannot exit.
        do {
            ptr = random.nextInt(getItemCount());
        } while (tiles.get(ptr).count != 0);

        tiles.set(ptr, new UniqueCounter(tile));
    }

    /**
     * Diffs tiles as the new side against updated as the old side, after the bookkeeping below.
     */
    public final void applyDiff(final List<UniqueCounter> updated, final int addScore, final int highestTile) {
        this.undoStack = updated;
        // These are saved before score and highestTile change, so they hold the pre-move values.
        this.lastScore = this.score;
        this.lastHighestTile = this.highestTile;
        this.score += addScore;
        ++this.moves;
        // The comparison is against the saved previous highest, so a passed 64 replaces 32 while a
        // passed 16 leaves 32.
        if (this.lastHighestTile < highestTile) {
            this.highestTile = highestTile;
        }
        // Spawned before the diff, so the new tile is part of the dispatched updates.
        this.addRandomTile();
        List<UniqueCounter> current = this.tiles;
        // Its areItemsTheSame decides which old and new entries the diff treats as the same item.
        final TileDiffCallback swapCallback = new TileDiffCallback(updated, current);

        // Myers diff between the previous and the current tiles, then dispatched to this adapter
        int oldSize = updated.size();
        // The search keeps a stack of boxes, starting with (0, oldSize, 0, newSize) for the whole
        // lists. It finds one middle snake per box, records its matching run as a diagonal and
        // pushes back the boxes before and after it.
        int newSize = current.size();
        List<k.c> diagonals = new ArrayList<>();
        List<k.f> ranges = new ArrayList<>();
        ranges.add(new k.f(0, oldSize, 0, newSize));
        // Frontier arrays are indexed by diagonal + mid so that negative diagonals fit; for
        // example, 16 old and 16 new cells give max = (33 / 2) * 2 + 1 = 33 and mid = 16, which
        // covers diagonals -16 to 16.
        int max = (oldSize + newSize + 1) / 2 * 2 + 1;
        int[] forward = new int[max];
        int mid = max / 2;
        int[] backward = new int[max];
        // Boxes that yield no snake are kept here and reused when a split needs a new box.
        List<k.f> rangePool = new ArrayList<>();
        while (!ranges.isEmpty()) {
            // Takes boxes from the end, so the most recently pushed box is searched next.
            k.f range = ranges.remove(ranges.size() - 1);
            k.g snake;
            search:
            {
                // Searches only when both range.a() and range.b() are at least 1; otherwise snake
                // stays null and the box goes to the pool.
                if (range.b() >= 1 && range.a() >= 1) {
                    int maxDistance = (range.a() + range.b() + 1) / 2;
                    // Seeds the frontiers: at dist 0, diag equals -dist, so the else branch reads
                    // index 1 + mid, starting forward at range.a and backward at range.b.
                    forward[1 + mid] = range.a;
                    backward[1 + mid] = range.b;
                    for (int dist = 0; dist < maxDistance; dist++) {
                        // The parity of range.b() - range.a() decides which pass may detect an
                        // overlap: odd in the forward pass, even in the backward one.
                        boolean checkForward = Math.abs(range.b() - range.a()) % 2 == 1;
                        int delta = range.b() - range.a();
                        snake = null;
                        for (int diag = -dist; diag <= dist; diag += 2) {
                            int startX;
                            int x;
                            // Continues from the neighbouring diagonal whose frontier reached
                            // further; coming from diag - 1 adds one to x, while coming from diag
                            // + 1 keeps x and so steps y.
                            if (diag != -dist && (diag == dist || forward[diag + 1 + mid] <= forward[diag - 1 + mid])) {
                                startX = forward[diag - 1 + mid];
                                x = startX + 1;
                            } else {
                                startX = forward[diag + 1 + mid];
                                x = startX;
                            }
                            // Points on diagonal diag satisfy (x - range.a) - (y - range.c) =
                            // diag, which gives y from x.
                            int y = x - range.a + range.c - diag;
                            // When this round stepped only in y (x still equals startX after dist
                            // 0), the snake starts one row earlier, at y - 1.
                            int startY = dist != 0 && x == startX ? y - 1 : y;
                            // Extend along the diagonal while staying in the box and while the
                            // callback's areItemsTheSame holds for the pair.
                            while (x < range.b && y < range.d && swapCallback.areItemsTheSame(x, y)) {
                                x++;
                                y++;
                            }
                            forward[diag + mid] = x;
                            if (checkForward) {
                                int backwardDiag = delta - diag;
                                // The backward frontier on the matching diagonal has reached x or
                                // less, so the paths meet; the snake just followed is recorded
                                // with e false.
                                if (backwardDiag >= -dist + 1 && backwardDiag <= dist - 1 && backward[backwardDiag + mid] <= x) {
                                    snake = new k.g();
                                    snake.a = startX;
                                    snake.b = startY;
                                    snake.c = x;
                                    snake.d = y;
                                    snake.e = false;
                                    break;
                                }
                            }
                        }
                        if (snake != null) {
                            break search;
                        }
                        // Mirrors the forward pass from the far corner of the box, stepping x or y
                        // down and sliding back while the preceding pair matches.
                        boolean checkBackward = (range.b() - range.a()) % 2 == 0;
                        for (int diag = -dist; diag <= dist; diag += 2) {
                            int startX;
                            int x;
                            if (diag != -dist && (diag == dist || backward[diag + 1 + mid] >= backward[diag - 1 + mid])) {
                                startX = backward[diag - 1 + mid];
                                x = startX - 1;
                            } else {
                                startX = backward[diag + 1 + mid];
                                x = startX;
                            }
                            // Backward diagonals are measured from (range.b, range.d), which gives
                            // y from x and diag.
                            int y = range.d - (range.b - x - diag);
                            int startY = dist != 0 && x == startX ? y + 1 : y;
                            while (x > range.a && y > range.c && swapCallback.areItemsTheSame(x - 1, y - 1)) {
                                x--;
                                y--;
                            }
                            backward[diag + mid] = x;
                            if (checkBackward) {
                                int forwardDiag = delta - diag;
                                // On overlap with the forward frontier, the snake is recorded with
                                // e true, running from the point reached back to this round's
                                // starting point.
                                if (forwardDiag >= -dist && forwardDiag <= dist && forward[forwardDiag + mid] >= x) {
                                    snake = new k.g();
                                    snake.a = x;
                                    snake.b = y;
                                    snake.c = startX;
                                    snake.d = startY;
                                    snake.e = true;
                                    break;
                                }
                            }
                        }
                        if (snake != null) {
                            break search;
                        }
                    }
                }
                // Reached when no overlap was found within maxDistance rounds or the size check
                // failed; the box yields no snake.
                snake = null;
            }
            if (snake != null) {
                // Only snakes that pass the snake.a() check add a diagonal; the box is split
                // either way.
                if (snake.a() > 0) {
                    int newDiff = snake.d - snake.b;
                    int oldDiff = snake.c - snake.a;
                    int startX = snake.a;
                    int startY = snake.b;
                    k.c diagonal;
                    // Unequal spans mean the snake includes one step in x or y. With e true that
                    // step is at the end, so the start stays; with e false it is at the start, so
                    // the start moves past it on the longer axis. For example, start (2, 3) and
                    // end (5, 7) give oldDiff 3 and newDiff 4, so the diagonal starts at (2, 4).
                    if (newDiff != oldDiff) {
                        if (snake.e) {
                            diagonal = new k.c(startX, startY, snake.a());
                        } else {
                            if (newDiff > oldDiff) {
                                startY++;
                            } else {
                                startX++;
                            }
                            diagonal = new k.c(startX, startY, snake.a());
                        }
                    } else {
                        diagonal = new k.c(startX, startY, oldDiff);
                    }
                    diagonals.add(diagonal);
                }
                k.f left;
                if (rangePool.isEmpty()) {
                    left = new k.f();
                } else {
                    left = rangePool.remove(rangePool.size() - 1);
                }
                // The left box runs from the current box's start to the snake's start; the current
                // box object is then reused for the part from the snake's end onward, and both go
                // back on the stack.
                left.a = range.a;
                left.c = range.c;
                left.b = snake.a;
                left.d = snake.b;
                ranges.add(left);
                range.a = snake.c;
                range.c = snake.d;
                ranges.add(range);
            } else {
                rangePool.add(range);
            }
        }
        // Boxes yield diagonals out of order, so they are sorted with k.a before the result is
        // built.
        Collections.sort(diagonals, k.a);
        k.d result = new k.d(swapCallback, diagonals, forward, backward, true);

        // Events pass through a BatchingListUpdateCallback, which merges consecutive events of the
        // same kind before they reach the adapter.
        AdapterListUpdateCallback adapterCallback = new AdapterListUpdateCallback(this);
        BatchingListUpdateCallback updateCallback;
        if ((Object) adapterCallback instanceof BatchingListUpdateCallback) {
            updateCallback = (BatchingListUpdateCallback) (Object) adapterCallback;
        } else {
            updateCallback = new BatchingListUpdateCallback(adapterCallback);
        }
        // The walk starts at the ends of both lists (result.e, result.f) and moves backward, so
        // earlier positions stay valid as events go out; currentListSize follows the adapter's
        // size after each removal or insertion.
        int currentListSize = result.e;
        ArrayDeque<k.e> postponed = new ArrayDeque<>();
        int posX = result.e;
        int posY = result.f;
        // Before each diagonal, old entries past its end become removals or moves and new entries
        // past its end become insertions or moves; entries on the diagonal itself are checked only
        // for changes.
        for (int index = diagonals.size() - 1; index >= 0; index--) {
            k.c diagonal = result.a.get(index);
            int endX = diagonal.a + diagonal.c;
            int endY = diagonal.b + diagonal.c;
            while (posX > endX) {
                posX--;
                int flags = result.b[posX];
                // When a bit of 0xc is set, the entry is handled as a move involving position
                // flags >> 4 instead of a removal; bit 4 adds an onChanged at the target.
                if ((flags & 0xc) != 0) {
                    k.e update = k.d.a(postponed, flags >> 4, false);
                    if (update != null) {
                        // Postponed entries store their position as an offset from the list's end
                        // (currentListSize - pos - 1), which later events at lower positions leave
                        // unchanged; here it is turned back into an index.
                        int updatedPos = currentListSize - update.b - 1;
                        updateCallback.onMoved(posX, updatedPos);
                        if ((flags & 4) != 0) {
                            updateCallback.onChanged(updatedPos, 1, null);
                        }
                        continue;
                    }
                    // When no counterpart has been met yet, the entry waits until the walk reaches
                    // it on the other list.
                    postponed.add(new k.e(posX, currentListSize - posX - 1, true));
                    continue;
                }
                updateCallback.onRemoved(posX, 1);
                currentListSize--;
            }
            while (posY > endY) {
                posY--;
                int flags = result.c[posY];
                if ((flags & 0xc) != 0) {
                    k.e update = k.d.a(postponed, flags >> 4, true);
                    if (update == null) {
                        postponed.add(new k.e(posY, currentListSize - posX, false));
                        continue;
                    }
                    updateCallback.onMoved(currentListSize - update.b - 1, posX);
                    if ((flags & 4) != 0) {
                        updateCallback.onChanged(posX, 1, null);
                    }
                    continue;
                }
                // New entries that are not matched as moves are inserted at posX, the walk's
                // current point in the adapter's list.
                updateCallback.onInserted(posX, 1);
                currentListSize++;
            }
            int pos = diagonal.a;
            for (int step = 0; step < diagonal.c; step++) {
                // A low nibble of 2 marks a matched entry whose content differs; it gets onChanged
                // without moving.
                if ((result.b[pos] & 0xf) == 2) {
                    updateCallback.onChanged(pos, 1, null);
                }
                pos++;
            }
            // The walk for the next diagonal resumes from this diagonal's start.
            posX = diagonal.a;
            posY = diagonal.b;
        }
        // Flushes the merged event still held by the batching callback; without it that event
        // never reaches the adapter.
        updateCallback.dispatchLastEvent();
    }

    public final void reset() {
        score = 0;
        highestTile = 0;
        lastScore = 0;
        lastHighestTile = 0;
        undosLeft = 3;
        moves = 0;

        // All cells are set to 0 first, because addRandomTile only places tiles on cells at 0.
        int cells = size * size;
        tiles = new ArrayList<>();
        for (int i = 0; i < cells; i++) {
            tiles.add(new UniqueCounter(0));
        }

        addRandomTile();
        addRandomTile();
        // With no previous board, canUndo stays false until the first applyDiff.
        undoStack = new ArrayList<>();
    }

    /**
     * Reports whether a cell is empty or two adjacent cells are equal. Each (y, x) checks the
     * horizontal pair (y, x) and (y, x + 1), and with the indices swapped the vertical pair (x, y)
     * and (x + 1, y), so every adjacent pair is covered. For example, with size 4, y 2 and x 0, it
     * compares (2, 0) with (2, 1) and (0, 2) with (1, 2).
     */
    public boolean canContinue() {
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size - 1; x++) {
                int self = valueAt(y, x);
                int below = valueAt(x, y);
                int right = valueAt(y, x + 1);
                int rightAnother = valueAt(x + 1, y);
                if (self == 0 ||
                        right == 0 ||
                        below == 0 ||
                        rightAnother == 0 ||
                        self == right ||
                        below == rightAnother) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * durationSeconds comes from the caller; every other value is read from the current fields.
     */
    public GameState snapshot(int durationSeconds) {
        return new GameState(
                tiles,
                undoStack,
                score,
                lastScore,
                undosLeft,
                highestTile,
                lastHighestTile,
                durationSeconds,
                moves
        );
    }
}
