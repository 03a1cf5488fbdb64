/*
 * Checks how finished games are ranked and kept: ItemOrderComparator's order over five values,
 * that eleven restarts of a 5x5 game leave only the best ten in ScorePrefs, and that ScorePrefs'
 * Gson writes and reads back a snapshot with today's date. The round-trip test shows which
 * snapshot field each value lands in, which the other tests rely on when they read scores back.
 */
package app.sort;

import android.content.Intent;
import android.os.Looper;

import app.data.GameState;
import app.data.GameStateSnapshot;

import com.google.gson.Gson;
import com.nr21.app2048.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.ScorePrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopListTest {

    // As BoardAdapter.snapshot hands them on: score, best tile, seconds, moves, undos left
    static GameStateSnapshot entry(int score, int tile, int seconds, int moves, int undos) {
        // GameState takes two empty tile lists, then score, a zero, undos, tile, another zero,
        // seconds and moves. As the round trip below shows, the snapshot keeps score in dimension,
        // tile in maxTile, seconds in undoCount, moves in bestScore and undos in moves.
        return new GameStateSnapshot(new GameState(new ArrayList<>(), new ArrayList<>(), score, 0, undos, tile, 0, seconds, moves));
    }

    @Test
    public void orderIsScoreTileThenLeastTimeMovesAndUndos() {
        // Expected rank is higher score first, then higher tile, then fewer seconds (lowerTile's
        // 50 beats slower's 60 despite 9 moves against 1), then fewer moves, then the smaller last
        // value (0 before 2).
        GameStateSnapshot best = entry(100, 16, 50, 9, 3);
        GameStateSnapshot higherTile = entry(90, 32, 50, 9, 3);
        GameStateSnapshot lowerTile = entry(90, 16, 50, 9, 3);
        GameStateSnapshot slower = entry(90, 16, 60, 1, 0);
        GameStateSnapshot moreMoves = entry(90, 16, 60, 5, 0);
        GameStateSnapshot moreUndos = entry(90, 16, 60, 5, 2);
        List<GameStateSnapshot> list = new ArrayList<>(Arrays.asList(moreUndos, slower, lowerTile, moreMoves, best, higherTile));
        list.sort(ItemOrderComparator.INSTANCE);
        assertEquals(Arrays.asList(best, higherTile, lowerTile, slower, moreMoves, moreUndos), list);
        // Snapshots equal on every value compare as 0.
        assertEquals(0, ItemOrderComparator.INSTANCE.compare(entry(1, 2, 3, 4, 5), entry(1, 2, 3, 4, 5)));
    }

    @Test
    public void restartsKeepTheBestTen() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class,
                new Intent().putExtra("mainActivity.dimension", 5)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Eleven scores in no order, so the lowest, 10, must be dropped.
        for (int score : new int[]{30, 110, 50, 20, 90, 10, 70, 100, 40, 60, 80}) {
            activity.currentFragment.game.score = score;
            activity.onRestartConfirmed(activity.restartDialog);
        }
        List<GameStateSnapshot> top = ScorePrefs.loadTopScores(RuntimeEnvironment.getApplication(), 5);
        int[] scores = top.stream().mapToInt(s -> s.dimension).toArray();
        assertEquals("[110, 100, 90, 80, 70, 60, 50, 40, 30, 20]", Arrays.toString(scores));
    }

    @Test
    public void snapshotJsonRoundTripKeepsDate() {
        Gson gson = ScorePrefs.getGson();
        GameStateSnapshot entry = entry(2048, 1024, 300, 512, 1);
        String json = gson.toJson(entry);
        // LocalDate is written as its ISO text, and the JSON doubles as the failure message.
        assertTrue(json, json.contains("\"date\":\"" + LocalDate.now() + "\""));
        GameStateSnapshot back = gson.fromJson(json, new ItemSetTypeToken().getType());
        assertEquals(Arrays.asList(2048, 1024, 300, 512, 1, LocalDate.now()),
                Arrays.asList(back.dimension, back.maxTile, back.undoCount, back.bestScore, back.moves, back.date));
    }
}
