/*
 * Checks the game rules through the real screen under Robolectric. Each test sets game.tiles
 * directly, swipes with synthetic touch events on the board view and reads back the tiles, score
 * and move count. canContinue is tested on a separate adapter instead. The last test replays the
 * adapter notifications a swipe sends on a copy of the old board and checks that they rebuild the
 * new one.
 */
package app.input;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.BoardAdapter;
import app.model.UniqueCounter;
import app.ui.controller.GameFragment;
import com.nr21.app2048.GameActivity;
import java.util.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Game rules on the board as GameActivity builds it. */
@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {

    // (dx, dy) past the 100 px swipe threshold
    private static final int[] RIGHT = {150, 0}, DOWN = {0, 150}, LEFT = {-150, 0}, UP = {0, -150};
    /**
     * The diff test goes through these in this order: right, down, left, up.
     */
    private static final int[][] ALL = {RIGHT, DOWN, LEFT, UP};
    private GameFragment fragment;

    @Before
    public void openGame() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("mainActivity.dimension", 4);
        // setup takes the activity through its lifecycle, and currentFragment can be read at once
        // because GameActivity adds it with commitNow.
        fragment = Robolectric.buildActivity(GameActivity.class, intent).setup().get().currentFragment;
        // Runs what was posted to the main looper during setup before a test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A 4x4 board, row-major; 0 is empty. */
    private static List<UniqueCounter> board(int... v) {
        List<UniqueCounter> tiles = new ArrayList<>();
        for (int value : v) tiles.add(new UniqueCounter(value));
        return tiles;
    }

    /** Transposed, so columns can be written as rows. */
    private static int[] t(int... v) {
        // Input row r becomes output column r. Example: out[4], row 1 column 0, takes v[1], so the
        // first four input values fill column 0 from top to bottom.
        int[] out = new int[16];
        for (int i = 0; i < 16; i++) out[i] = v[i % 4 * 4 + i / 4];
        return out;
    }

    /** DOWN, MOVE by (dx, dy), UP on the board view; its touch listener is the SwipeTouchListener. */
    private void swipe(int[] d) {
        RecyclerView view = fragment.binding.recyclerView;
        view.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, 200, 200, 0));
        view.dispatchTouchEvent(obtain(0, 10, ACTION_MOVE, 200 + d[0], 200 + d[1], 0));
        view.dispatchTouchEvent(obtain(0, 20, ACTION_UP, 200 + d[0], 200 + d[1], 0));
        // Lets work posted during the swipe run before the board is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** After the swipe the board is expected, but for one empty cell there that got the new 2 or 4. */
    private void assertSwipe(int[] d, int[] start, int[] expected, int points) {
        BoardAdapter game = fragment.game;
        // The board is replaced directly on the adapter; only what the swipe does with it is
        // checked.
        game.tiles = board(start);
        int score = game.score, moves = game.moves, added = 0;
        swipe(d);
        String name = Arrays.toString(d) + Arrays.toString(start);
        // A cell may differ from expected only where expected is empty and the new tile landed
        // with a 2 or a 4. The count below allows exactly one such cell.
        for (int i = 0; i < 16; i++) {
            int value = game.tiles.get(i).count;
            if (value != expected[i]) {
                assertTrue(name + ": cell " + i + " is " + value, expected[i] == 0 && (value == 2 || value == 4));
                added++;
            }
        }
        assertEquals(name + ": new tiles", 1, added);
        assertEquals(name + ": points", points, game.score - score);
        // Exactly one move is counted per swipe.
        assertEquals(name + ": moves", moves + 1, game.moves);
    }

    @Test
    public void eachSwipeSlidesTilesAndMergesEachTileAtMostOnce() {
        // Row by row: 2+2 scores 4 and the new 4 does not merge again with the 4 beside it,
        // 2,2,2,2 becomes 4,4 for 8, 2+2 scores 4, and the last row has no equal neighbours.
        assertSwipe(RIGHT,
                new int[] {0, 2, 2, 4,  2, 2, 2, 2,  4, 0, 2, 2,  2, 4, 8, 16},
                new int[] {0, 0, 4, 4,  0, 0, 4, 4,  0, 0, 4, 4,  2, 4, 8, 16}, 4 + 8 + 4);
        assertSwipe(LEFT,
                new int[] {4, 4, 8, 0,  2, 0, 0, 2,  0, 0, 0, 2,  2, 4, 2, 4},
                new int[] {8, 8, 0, 0,  4, 0, 0, 0,  2, 0, 0, 0,  2, 4, 2, 4}, 8 + 4);
        assertSwipe(DOWN, // columns, top to bottom
                t(4, 4, 8, 0,  2, 0, 0, 2,  0, 2, 0, 0,  2, 2, 4, 8),
                t(0, 0, 8, 8,  0, 0, 0, 4,  0, 0, 0, 2,  0, 4, 4, 8), 8 + 4 + 4);
        assertSwipe(UP,
                t(0, 2, 2, 4,  2, 2, 2, 2,  8, 0, 8, 8,  2, 4, 8, 16),
                t(4, 4, 0, 0,  4, 4, 0, 0,  16, 8, 0, 0,  2, 4, 8, 16), 4 + 8 + 16);
    }

    @Test
    public void swipeThatMovesNothingChangesNothing() {
        // Packed into the bottom-right corner without equal neighbours; reversed, into the top-left.
        int[] corner = {0, 0, 0, 2,  0, 0, 2, 4,  0, 2, 4, 8,  2, 4, 8, 16}, reversed = new int[16];
        for (int i = 0; i < 16; i++) reversed[i] = corner[15 - i];
        BoardAdapter game = fragment.game;
        for (int[] d : ALL) {
            // d[0] + d[1] > 0 holds for RIGHT and DOWN, which get corner; LEFT and UP get
            // reversed. Either way the tiles are already pushed against the wall the swipe moves
            // them to.
            List<UniqueCounter> before = board(d[0] + d[1] > 0 ? corner : reversed);
            // A copy, so that a swipe changing the list could not also change before.
            game.tiles = new ArrayList<>(before);
            int moves = game.moves;
            swipe(d);
            assertEquals(Arrays.toString(d), before, game.tiles);
            assertEquals(Arrays.toString(d), moves, game.moves); // so it scored nothing either
        }
    }

    @Test
    public void canContinueOnlyWithAnEmptyCellOrEqualNeighbours() {
        BoardAdapter game = new BoardAdapter(4);
        int[] distinct = new int[16];
        // 2 << i gives 2, 4 and so on up to 65536: sixteen different values, so no two neighbours
        // match.
        for (int i = 0; i < 16; i++) distinct[i] = 2 << i;
        game.tiles = board(distinct);
        assertFalse("full, no equal neighbours", game.canContinue());
        for (int i = 0; i < 16; i++) {
            int[] v = distinct.clone();
            v[i] = 0;
            game.tiles = board(v);
            assertTrue("empty cell " + i, game.canContinue());
            // i % 4 < 3 keeps the right neighbour in the same row, and i < 12 makes sure a row
            // exists below; -1 marks a missing neighbour and is skipped. Example: cell 3 has no
            // right neighbour, only cell 7 below it.
            for (int next : new int[] {i % 4 < 3 ? i + 1 : -1, i < 12 ? i + 4 : -1}) { // right, below
                if (next < 0) continue;
                v = distinct.clone();
                v[next] = v[i];
                game.tiles = board(v);
                assertTrue("equal cells " + i + " and " + next, game.canContinue());
            }
        }
    }

    @Test
    public void dispatchedUpdatesTurnTheOldBoardIntoTheNewOne() {
        BoardAdapter game = fragment.game;
        List<UniqueCounter> replay = new ArrayList<>(); // old tiles moved as dispatched; null: inserted
        Set<UniqueCounter> changed = new HashSet<>();
        game.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeChanged(int start, int n) {
                // Changes refer to old tiles, so the set holds the old tile a change was sent for,
                // for the count check below.
                for (int i = 0; i < n; i++) changed.add(replay.get(start + i));
            }
            @Override public void onItemRangeInserted(int start, int n) {
                for (int i = 0; i < n; i++) replay.add(start, null);
            }
            @Override public void onItemRangeRemoved(int start, int n) {
                for (int i = 0; i < n; i++) replay.remove(start);
            }
            // Moves come one item at a time, as DiffUtil sends them: the item is taken out at from
            // and put back in at to.
            @Override public void onItemRangeMoved(int from, int to, int n) { replay.add(to, replay.remove(from)); }
        });
        game.random.setSeed(8); // fixed new tiles: each swipe moves, and moves are found both ways
        game.tiles = board(2, 2, 4, 8,  0, 4, 4, 2,  2, 0, 8, 8,  16, 2, 2, 0);
        // Eight swipes, each direction twice.
        for (int r = 0; r < 8; r++) {
            int[] d = ALL[r % 4];
            List<UniqueCounter> old = new ArrayList<>(game.tiles);
            replay.clear();
            // The replay starts from the board as it was before this swipe.
            replay.addAll(old);
            changed.clear();
            swipe(d);
            String name = Arrays.toString(d) + " " + r;
            // Each swipe must change the board, or nothing would be dispatched to check.
            assertNotEquals(name + ": no move", old, game.tiles);
            assertEquals(name, game.tiles.size(), replay.size());
            for (int i = 0; i < replay.size(); i++) {
                UniqueCounter was = replay.get(i), now = game.tiles.get(i);
                if (was == null) {
                    // An inserted slot must hold a tile whose uuid was not on the old board.
                    assertTrue(name + ": insertion at old tile " + i, old.stream().noneMatch(o -> o.uuid.equals(now.uuid)));
                } else {
                    assertEquals(name + ": tile at " + i, now.uuid, was.uuid);
                    // An old tile whose count differs must have had a change sent for it.
                    assertTrue(name + ": no change at " + i, was.count == now.count || changed.contains(was));
                }
            }
        }
    }
}
