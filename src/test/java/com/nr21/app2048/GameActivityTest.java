/*
 * Drives GameActivity under Robolectric on a 360x640dp screen the way a player would. Each test
 * opens it with a board size extra and may overwrite the tiles through the fragment's
 * BoardAdapter. It then swipes, clicks buttons and dialog buttons, and checks the board, the text
 * views and what ScorePrefs has stored. Every step that posts work is followed by idling the main
 * looper, and swipes idle a full second so move animations finish before anything is read. Stored
 * games are read back through top(), whose snapshot fields hold other values than their names say,
 * as TopListTest's round trip shows.
 */
package com.nr21.app2048;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BoardAdapter;
import app.data.GameStateSnapshot;
import app.model.UniqueCounter;
import app.ui.controller.GameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import util.ScorePrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GameActivityTest {

    // Full board, no two equal neighbours but the two 8s; a right swipe merges them and leaves
    // no move, whichever tile comes
    static final int[] ONE_MOVE_LEFT = {2, 4, 2, 4, 4, 2, 4, 2, 128, 4, 2, 4, 32, 64, 8, 8};

    static ActivityController<GameActivity> open(int size) {
        // setup() takes the activity through create, start and resume, and the extra gives the
        // board's side length.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                        .putExtra("mainActivity.dimension", size)).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static BoardAdapter game(GameActivity activity) {
        return activity.currentFragment.game;
    }

    static void setBoard(GameActivity activity, int... values) {
        // Values fill the board row by row, as the right-swipe test confirms with cells 2 and 3.
        // Each is wrapped in a new UniqueCounter, the adapter's list is replaced outright, and the
        // fragment redraws from it.
        List<UniqueCounter> tiles = new ArrayList<>();
        for (int value : values) {
            tiles.add(new UniqueCounter(value));
        }
        game(activity).tiles = tiles;
        activity.currentFragment.updateViewState(true);
        idle();
    }

    static int[] board(GameActivity activity) {
        return game(activity).tiles.stream().mapToInt(tile -> tile.count).toArray();
    }

    /**
     * One down, move and up gesture from (200, 200), 50 ms apart. A positive dx swipes right, as
     * the merges in these tests show.
     */
    static void swipe(GameActivity activity, float dx, float dy) {
        RecyclerView view = activity.findViewById(R.id.recyclerView);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 200 + dx, 200 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 200 + dx, 200 + dy, 0));
        // Idling a whole second lets animations and any delayed dialog run before the caller
        // looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String text(GameActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static DialogFragment dialog(GameActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void click(DialogFragment fragment, int button) {
        ((AlertDialog) fragment.requireDialog()).getButton(button).performClick();
        idle();
    }

    /**
     * Counts dialog fragments still held by the fragment manager, which proves a double click
     * shows only one.
     */
    static long dialogs(GameActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).count();
    }

    static List<GameStateSnapshot> top(int size) {
        return ScorePrefs.loadTopScores(RuntimeEnvironment.getApplication(), size);
    }

    @Test
    public void opensBoardOfChosenSize() {
        GameActivity activity = open(4).get();
        int[] cells = board(activity);
        assertEquals(16, cells.length);
        // A new game starts with exactly two tiles, each a 2 or a 4.
        assertEquals(2, java.util.Arrays.stream(cells).filter(v -> v == 2 || v == 4).count());
        assertEquals(14, java.util.Arrays.stream(cells).filter(v -> v == 0).count());
        assertEquals("0", text(activity, R.id.currentScore));
        assertEquals(16, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void swipeMovesBoardAndCellsFollow() {
        GameActivity activity = open(4).get();
        setBoard(activity, 0, 2, 2, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Every tile sits in the top row, so an upward swipe changes nothing and the test expects
        // no move to be counted.
        swipe(activity, 0, -90);
        assertEquals(0, game(activity).moves);
        // Row 0, 2, 2, 4 slides right to 0, 0, 4, 4. The two 2s merge for a score of 4, and one
        // new tile appears, which makes three non-empty cells.
        swipe(activity, 150, 0);
        int[] cells = board(activity);
        assertEquals(4, cells[2]);
        assertEquals(4, cells[3]);
        assertEquals(3, java.util.Arrays.stream(cells).filter(v -> v != 0).count());
        assertEquals(4, game(activity).score);
        assertEquals(1, game(activity).moves);
        assertEquals("4", text(activity, R.id.currentScore));
        RecyclerView view = activity.findViewById(R.id.recyclerView);
        // Each bound cell must show its value, empty for 0, at full opacity once the swipe's
        // animations have ended.
        for (int i = 0; i < 16; i++) {
            TextView cell = (TextView) view.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(cells[i] == 0 ? "" : String.valueOf(cells[i]), cell.getText().toString());
            assertEquals(1f, cell.getAlpha(), 0f);
        }
    }

    @Test
    public void scoreBestAndTrophy() {
        GameActivity activity = open(4).get();
        game(activity).score = 8;
        // Restarting with score 8 stores that game, so the new game shows 8 as best and 0 as
        // score. The end-side drawable, index 2 of getCompoundDrawables, is absent.
        activity.onRestartConfirmed(activity.restartDialog);
        idle();
        TextView score = activity.findViewById(R.id.currentScore);
        assertEquals("0", score.getText().toString());
        assertEquals("8", text(activity, R.id.highScore));
        assertNull(score.getCompoundDrawables()[2]);
        setBoard(activity, 4, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Merging the two 4s brings the score to 8, equal to the best, and the drawable appears.
        swipe(activity, 150, 0);
        assertEquals("8", score.getText().toString());
        assertNotNull(score.getCompoundDrawables()[2]);
        // Once past the best, the best view follows the current score.
        game(activity).score = 16;
        activity.currentFragment.updateViewState(false);
        idle();
        assertEquals("16", text(activity, R.id.highScore));
    }

    @Test
    public void restartAsksThenStoresGameAndStartsAnew() {
        GameActivity activity = open(4).get();
        setBoard(activity, 0, 2, 2, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        swipe(activity, 150, 0);
        View restart = activity.findViewById(R.id.buttonRestart);
        // Two clicks without dismissing must still leave a single dialog.
        restart.performClick();
        idle();
        restart.performClick();
        idle();
        assertEquals(1, dialogs(activity));
        int[] played = board(activity);
        // Cancelling the restart leaves the played board untouched.
        click(activity.restartDialog, Dialog.BUTTON_NEGATIVE);
        assertEquals(java.util.Arrays.toString(played), java.util.Arrays.toString(board(activity)));
        restart.performClick();
        idle();
        click(activity.restartDialog, Dialog.BUTTON_POSITIVE);
        BoardAdapter game = game(activity);
        // A confirmed restart resets the score to 0 and undos to 3, deals two fresh tiles and
        // stores the finished game. Its score 4 arrives in dimension and its one move in
        // bestScore.
        assertEquals(0, game.score);
        assertEquals(3, game.undosLeft);
        assertEquals(2, java.util.Arrays.stream(board(activity)).filter(v -> v != 0).count());
        assertEquals(1, top(4).size());
        assertEquals(4, top(4).get(0).dimension);
        assertEquals(1, top(4).get(0).bestScore);
    }

    @Test
    public void gameOverShowsOnceThenCancelOrNewGame() {
        GameActivity activity = open(4).get();
        game(activity).score = 500;
        setBoard(activity, ONE_MOVE_LEFT);
        // Traced: the last row 32, 64, 8, 8 becomes 0, 32, 64, 16, adding 16. The swipe leaves no
        // move, so a single game-over dialog shows, and the 500 set above is stored later as 516.
        swipe(activity, 150, 0);
        assertEquals(1, dialogs(activity));
        DialogFragment over = dialog(activity, "GameOverDialogFragment");
        int[] stuck = board(activity);
        // Cancelling closes the dialog without touching the stuck board.
        click(over, Dialog.BUTTON_NEGATIVE);
        assertEquals(0, dialogs(activity));
        assertEquals(java.util.Arrays.toString(stuck), java.util.Arrays.toString(board(activity)));
        // A swipe that can move nothing shows the dialog again. Its positive button starts a new
        // game and stores the old one.
        swipe(activity, -150, 0);
        click(dialog(activity, "GameOverDialogFragment"), Dialog.BUTTON_POSITIVE);
        assertEquals(0, game(activity).score);
        assertTrue(game(activity).canContinue());
        assertEquals(516, top(4).get(0).dimension);
    }

    @Test
    public void helpShowsHowToPlay() {
        GameActivity activity = open(4).get();
        activity.findViewById(R.id.buttonGameHelp).performClick();
        idle();
        assertTrue(activity.howToPlayDialog.isAdded());
        assertTrue(activity.howToPlayDialog.requireDialog().isShowing());
    }

    @Test
    public void homeAnimatesThenCloses() {
        GameActivity activity = open(4).get();
        View home = activity.findViewById(R.id.buttonGameHome);
        long now = SystemClock.uptimeMillis();
        // Only a touch-down is sent. It starts an animation at once, and the activity finishes
        // within 250 ms without any click.
        home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertNotNull(home.getAnimation());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseSavesGameAndSameSizeRestoresIt() {
        ActivityController<GameActivity> first = open(4);
        setBoard(first.get(), 0, 2, 2, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        swipe(first.get(), 150, 0);
        game(first.get()).undosLeft = 2;
        int[] played = board(first.get());
        // Pausing through to destroy saves the game for this board size.
        first.pause().stop().destroy();

        GameActivity restored = open(4).get();
        // Reopening the same size brings back the board, score, undos left, move count and undo
        // label.
        assertEquals(java.util.Arrays.toString(played), java.util.Arrays.toString(board(restored)));
        assertEquals(4, game(restored).score);
        assertEquals(2, game(restored).undosLeft);
        assertEquals(1, game(restored).moves);
        assertEquals("Undo (2)", text(restored, R.id.buttonUndo));
        // Undo on the restored game returns the first row to 0, 2, 2, 4, and only that row is
        // compared.
        restored.findViewById(R.id.buttonUndo).performClick();
        idle();
        assertEquals("[0, 2, 2, 4]", java.util.Arrays.toString(java.util.Arrays.copyOf(board(restored), 4)));

        // A 5x5 board finds no saved 4x4 game and starts at 0 moves.
        assertEquals(0, game(open(5).get()).moves);

        ActivityController<GameActivity> stuck = open(3);
        // This 3x3 checkerboard has no empty cell and no equal neighbours, and with no undos left
        // the game cannot go on. Reopening starts afresh and stores the old game with 40 in
        // dimension and 0 in undoCount, where the seconds played go.
        setBoard(stuck.get(), 2, 4, 2, 4, 2, 4, 2, 4, 2);
        game(stuck.get()).undosLeft = 0;
        game(stuck.get()).score = 40;
        stuck.pause().stop().destroy();
        GameActivity replaced = open(3).get();
        assertEquals(0, game(replaced).score);
        assertEquals(40, top(3).get(0).dimension);
        assertEquals(0, top(3).get(0).undoCount);
    }

    @Test
    public void undoRestoresMoveForOneUndo() {
        GameActivity activity = open(4).get();
        View undo = activity.findViewById(R.id.buttonUndo);
        // Undo is off before any move, on after one, and off again after use, while the label
        // counts down from 3 to 2.
        assertFalse(undo.isEnabled());
        setBoard(activity, 0, 2, 2, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        swipe(activity, 150, 0);
        assertTrue(undo.isEnabled());
        undo.performClick();
        idle();
        assertEquals("[0, 2, 2, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0]", java.util.Arrays.toString(board(activity)));
        assertEquals("0", text(activity, R.id.currentScore));
        assertEquals("Undo (2)", text(activity, R.id.buttonUndo));
        assertFalse(undo.isEnabled());
    }

    @Test
    public void extraUndoThroughAd() {
        GameActivity activity = open(4).get();
        View extra = activity.findViewById(R.id.buttonExtraUndoAd);
        game(activity).undosLeft = 0;
        setBoard(activity, 0, 2, 2, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // With no undos left, the extra-undo button stays invisible until a move has been made.
        assertEquals(View.INVISIBLE, extra.getVisibility());
        swipe(activity, 150, 0);
        assertEquals(View.VISIBLE, extra.getVisibility());
        extra.performClick();
        idle();
        // Confirming the offer undoes the move and shows the rewarded dialog, yet undosLeft stays
        // 0 and the label reads Undo (0).
        click(activity.extraUndoDialog, Dialog.BUTTON_POSITIVE);
        assertEquals("[0, 2, 2, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0]", java.util.Arrays.toString(board(activity)));
        assertTrue(activity.rewardedUndoDialog.requireDialog().isShowing());
        assertEquals(0, game(activity).undosLeft);
        assertEquals("Undo (0)", text(activity, R.id.buttonUndo));
    }
}
