/*
 * Turns a touch drag on the board into a single slide of a 2048-style grid in one of four
 * directions. A down event records the start point; on the first move past touchSlop the
 * horizontal axis is checked first, then vertical, and every row or column is slid and merged
 * through BoardAdapter, with points and the largest merged tile sent to applyDiff. The dragging
 * flag then swallows the rest of the gesture's moves, so one gesture makes at most one slide, and
 * up or cancel clears it. The container must be a GameFragment, since every branch casts it.
 */
package app.input;

import android.view.MotionEvent;
import android.view.View;

import app.adapter.BoardAdapter;
import app.ui.controller.GameFragment;
import app.ui.controller.GameFragmentContract;

import java.util.ArrayList;

public class SwipeTouchListener implements View.OnTouchListener {

    /**
     * Cast to GameFragment in every slide branch and on release; any other implementation throws
     * ClassCastException there.
     */
    public final GameFragmentContract container;
    /**
     * Distance in pixels that must be strictly exceeded on an axis before a swipe counts.
     */
    public final int touchSlop;
    /**
     * True from the first slide of a gesture until up or cancel; while set, move events do
     * nothing.
     */
    public boolean dragging;
    /**
     * Origin of the current gesture, taken at the down event; move deltas are measured from here,
     * not from the previous event.
     */
    public float startY;
    public float startX;

    public SwipeTouchListener(GameFragmentContract container, int touchSlop) {
        this.container = container;
        this.touchSlop = touchSlop;
        dragging = false;
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float deltaY, deltaX;
        int action = event.getActionMasked();
        // This early return is what limits a gesture to one slide.
        if (action == MotionEvent.ACTION_MOVE && dragging) {
            return true;
        }
        //noinspection IfCanBeSwitch
        if (action == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
            startX = event.getX();
            // Usually false, since up or cancel cleared the flag, so Android passes the down event
            // on to the view's own onTouchEvent.
            return dragging;
        } else if (action == MotionEvent.ACTION_MOVE) {
            deltaY = event.getY() - startY;
            deltaX = event.getX() - startX;

            // Checked before the Y axis, so a diagonal drag beyond the slop on both axes is
            // treated as horizontal.
            if (Math.abs(deltaX) > touchSlop) {
                // Positive deltaX is a rightward drag: tiles pack towards the highest column
                // index.
                if (deltaX > 0) {
                    int mergePoints = 0;
                    int maxNewTile = 0;
                    GameFragment fragment = (GameFragment) container;
                    BoardAdapter adapter = fragment.game;

                    if (adapter.canContinue()) {
                        // Shallow copy taken before any slide so applyDiff receives the board as
                        // it stood before this swipe.
                        ArrayList previous = new ArrayList<>(adapter.tiles);
                        boolean moved = false;

                        // Slide each row towards its last column; target is the next free or mergeable cell.
                        for (int i = 0; i < adapter.size; i++) {
                            // target is the cell the next tile can land in, and previousValue is
                            // what that cell holds or will hold.
                            int target = adapter.size - 1;
                            int previousValue = adapter.valueAt(i, target);

                            for (int j = adapter.size - 2; j >= 0; j--) {
                                int value = adapter.valueAt(i, j);
                                // An empty target takes the tile's value; an empty source adds 0
                                // and only moves on. Row [4,0,2,0]: target 3 holds 0, so the 2 at
                                // column 2 slides there and previousValue becomes 2; the zero at
                                // column 1 adds nothing.
                                if (value == 0 || previousValue == 0) {
                                    previousValue += value;
                                    if (value > 0) {
                                        adapter.slideTileHorizontalBack(i, j, target, previousValue, false);
                                        moved = true;
                                    }
                                } else {
                                    // Equal values merge into target; the pre-merge value is
                                    // passed with the merge flag set, and the doubled value is
                                    // counted here. Row [2,0,0,2] sends the 2 at column 0 onto
                                    // column 3, adding 4 to mergePoints.
                                    if (value == previousValue) {
                                        int merged = previousValue * 2;
                                        mergePoints += merged;
                                        maxNewTile = merged > maxNewTile ? merged : maxNewTile;
                                        adapter.slideTileHorizontalBack(i, j, target, previousValue, true);
                                        moved = true;
                                    } else if (j < target - 1) {
                                        adapter.slideTileHorizontalBack(i, j, target - 1, value, false);
                                        moved = true;
                                    }
                                    // target moves on after a merge or a block, so the tile just
                                    // placed is not offered another merge by the next source in
                                    // this row. Continuing [4,0,2,0], the 4 lands in column 2,
                                    // giving [0,0,4,2].
                                    target--;
                                    previousValue = adapter.valueAt(i, target);
                                }
                            }
                        }
                        // A swipe where no tile moves or merges makes no applyDiff call, yet still
                        // sets dragging below.
                        if (moved) {
                            adapter.applyDiff(previous, mergePoints, maxNewTile);
                        }
                    }
                } else {
                    // Leftward drag: the same scan mirrored, with target starting at column 0 and
                    // sources read from column 1 upward through slideTileHorizontal.
                    int mergePoints = 0;
                    int maxNewTile = 0;
                    GameFragment fragment = (GameFragment) container;
                    BoardAdapter adapter = fragment.game;

                    if (adapter.canContinue()) {
                        ArrayList previous = new ArrayList<>(adapter.tiles);
                        boolean moved = false;

                        // Slide each row towards its first column.
                        for (int i = 0; i < adapter.size; i++) {
                            int target = 0;
                            int previousValue = adapter.valueAt(i, target);

                            for (int j = 1; j < adapter.size; j++) {
                                int value = adapter.valueAt(i, j);
                                if (value == 0 || previousValue == 0) {
                                    previousValue += value;
                                    if (value > 0) {
                                        adapter.slideTileHorizontal(i, j, target, previousValue, false);
                                        moved = true;
                                    }
                                } else {
                                    if (value == previousValue) {
                                        int merged = previousValue * 2;
                                        mergePoints += merged;
                                        maxNewTile = merged > maxNewTile ? merged : maxNewTile;
                                        adapter.slideTileHorizontal(i, j, target, previousValue, true);
                                        moved = true;
                                    } else if (j > target + 1) {
                                        adapter.slideTileHorizontal(i, j, target + 1, value, false);
                                        moved = true;
                                    }
                                    target++;
                                    previousValue = adapter.valueAt(i, target);
                                }
                            }
                        }
                        if (moved) {
                            adapter.applyDiff(previous, mergePoints, maxNewTile);
                        }
                    }
                }
            } else if (Math.abs(deltaY) > touchSlop) {
                // Positive deltaY is a downward drag; here the outer index i is the column and j
                // the row, read as valueAt(j, i).
                if (deltaY > 0) {
                    int mergePoints = 0;
                    int maxNewTile = 0;
                    GameFragment fragment = (GameFragment) container;
                    BoardAdapter adapter = fragment.game;

                    if (adapter.canContinue()) {
                        ArrayList previous = new ArrayList<>(adapter.tiles);
                        boolean moved = false;

                        // Slide each column towards its last row.
                        for (int i = 0; i < adapter.size; i++) {
                            int target = adapter.size - 1;
                            int previousValue = adapter.valueAt(target, i);

                            for (int j = adapter.size - 2; j >= 0; j--) {
                                int value = adapter.valueAt(j, i);
                                if (value == 0 || previousValue == 0) {
                                    previousValue += value;
                                    if (value > 0) {
                                        // Arguments are source row j, target row and column i,
                                        // with the value the target cell will hold.
                                        adapter.slideTileVertical(j, target, i, previousValue, false);
                                        moved = true;
                                    }
                                } else {
                                    if (value == previousValue) {
                                        int merged = previousValue * 2;
                                        mergePoints += merged;
                                        maxNewTile = merged > maxNewTile ? merged : maxNewTile;
                                        adapter.slideTileVertical(j, target, i, previousValue, true);
                                        moved = true;
                                    } else if (j < target - 1) {
                                        adapter.slideTileVertical(j, target - 1, i, value, false);
                                        moved = true;
                                    }
                                    target--;
                                    previousValue = adapter.valueAt(target, i);
                                }
                            }
                        }
                        if (moved) {
                            adapter.applyDiff(previous, mergePoints, maxNewTile);
                        }
                    }
                } else {
                    // Upward drag packs each column towards row 0 through slideTileVerticalBack,
                    // mirroring the left swipe on rows.
                    int mergePoints = 0;
                    int maxNewTile = 0;
                    GameFragment fragment = (GameFragment) container;
                    BoardAdapter adapter = fragment.game;

                    if (adapter.canContinue()) {
                        ArrayList previous = new ArrayList<>(adapter.tiles);
                        boolean moved = false;

                        // Slide each column towards its first row.
                        for (int i = 0; i < adapter.size; i++) {
                            int target = 0;
                            int previousValue = adapter.valueAt(target, i);

                            for (int j = 1; j < adapter.size; j++) {
                                int value = adapter.valueAt(j, i);
                                if (value == 0 || previousValue == 0) {
                                    previousValue += value;
                                    if (value > 0) {
                                        adapter.slideTileVerticalBack(j, target, i, previousValue, false);
                                        moved = true;
                                    }
                                } else {
                                    if (value == previousValue) {
                                        int merged = previousValue * 2;
                                        mergePoints += merged;
                                        maxNewTile = merged > maxNewTile ? merged : maxNewTile;
                                        adapter.slideTileVerticalBack(j, target, i, previousValue, true);
                                        moved = true;
                                    } else if (j > target + 1) {
                                        adapter.slideTileVerticalBack(j, target + 1, i, value, false);
                                        moved = true;
                                    }
                                    target++;
                                    previousValue = adapter.valueAt(target, i);
                                }
                            }
                        }
                        if (moved) {
                            adapter.applyDiff(previous, mergePoints, maxNewTile);
                        }
                    }
                }
            } else {
                // Below the slop on both axes, nothing locks, so later moves keep measuring from
                // the same down point.
                return dragging;
            }
            // Set even when canContinue was false or nothing moved, so the gesture still ends
            // after this one attempt.
            return dragging = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                ((GameFragment) container).updateViewState(false);
            }
            dragging = false;
            // Runs on every up or cancel, swipe or not, so any click handling registered on the
            // view still runs.
            view.performClick();
        }
        // Reached by other actions such as extra pointers going down, and after release; it always
        // reports the event unconsumed.
        return dragging = false;
    }
}
