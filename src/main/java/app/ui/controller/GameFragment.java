/*
 * Runs the board screen for one grid size. onViewCreated reads the size from the arguments, then
 * either rebuilds the saved board from that size's game preferences or creates a new BoardAdapter,
 * and binds it to the live grid next to a FixedBoardAdapter grid. Play time builds up in
 * durationSeconds through updateDuration, which measures from resumeTime. onPause writes the board
 * back to preferences, startNewGame adds the current game to that size's top-ten list before
 * resetting, and updateViewState pushes score and undo state into the activity-scoped
 * StateViewModel. game, activity, model and gameOverDialogFragment are set only in onViewCreated
 * with a non-zero size, so the other methods need that to have run.
 */
package app.ui.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BoardAdapter;
import app.adapter.FixedBoardAdapter;
import app.anim.RecyclerAnimator;
import app.data.GameState;
import app.data.GameStateSnapshot;
import app.input.SwipeTouchListener;
import app.model.StateViewModel;
import app.model.UniqueCounter;
import app.sort.ItemOrderComparator;
import app.ui.binding.RecyclerBinding;
import app.ui.fragment.dialog.GameOverDialogFragment;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.nr21.app2048.GameActivity;
import com.nr21.app2048.MainActivity;
import com.nr21.app2048.R;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;

import util.ScorePrefs;

public class GameFragment extends Fragment implements GameFragmentContract {
    /**
     * Serves as both the board state and the adapter of the live grid, so notifyDataSetChanged in
     * updateViewState redraws that grid. It is null until onViewCreated finds a non-zero size.
     */
    public BoardAdapter game;

    // Seconds played in the current game
    public int durationSeconds;
    /**
     * Set in onViewCreated. Used to open the top-score preferences and to reach the fragment
     * manager that shows the dialog.
     */
    public GameActivity activity;
    // Time of the last resume, used to measure the play time
    public long resumeTime;
    /**
     * Taken from the activity's ViewModelProvider, so every fragment in the same activity that
     * asks for StateViewModel gets this same instance.
     */
    public StateViewModel model;
    /**
     * Holds the two grids. It is non-null only between onCreateView and onDestroyView.
     */
    public RecyclerBinding binding;
    /**
     * A new instance is made on each onViewCreated. Its isAdded() check in updateViewState stops a
     * second copy from being shown.
     */
    public GameOverDialogFragment gameOverDialogFragment;

    /**
     * Adds the current game to the top scores and resets the board; isNewGame only picks which
     * event is tracked. The running game is always added, even a fresh one. Example: nine stored
     * entries plus this one make ten, and all are written; ten stored plus this one make eleven,
     * and after sorting the eleventh is not written.
     */
    public void startNewGame(final boolean isNewGame) {
        if (isNewGame) {
            MainActivity.trackEvent("game_start", this.game.size, 0);
        } else {
            MainActivity.trackEvent("game_restart", this.game.size, this.game.score);
        }
        // Adds the time since the last resume to durationSeconds so the snapshot below holds the
        // full play time, and restarts resumeTime.
        this.updateDuration();
        final int size = this.game.size;
        final GameStateSnapshot gameState = new GameStateSnapshot(this.game.snapshot(durationSeconds));
        final SharedPreferences scorePrefs = ScorePrefs.getPreferences(activity, size);
        final SharedPreferences.Editor edit = scorePrefs.edit();
        // The cast needs loadTopScores to return an ArrayList; any other list type throws
        // ClassCastException here.
        final ArrayList<GameStateSnapshot> list = (ArrayList<GameStateSnapshot>) ScorePrefs.loadTopScores(activity, size);
        list.add(gameState);
        // ItemOrderComparator sets the order, and whatever it puts first is stored under
        // Top_<size>_0.
        Collections.sort(list, ItemOrderComparator.INSTANCE);
        // Store the ten best entries as JSON
        for (int i = 0; i < list.size() && i < 10; ++i) {
            final Gson gson = ScorePrefs.getGson();
            // A single editor applies its removals before its puts, so this remove does not cancel
            // the putString on the same key below.
            edit.remove("Top_" + size + "_" + i);
            final String key = "Top_" + size + "_" + i;
            final Object value = list.get(i);
            String json;
            // A null entry is written as the JSON literal null. Other entries are serialized with
            // their runtime class, so fields declared in a subclass are included.
            if (value == null) {
                final JsonNull instance = JsonNull.INSTANCE;
                final StringWriter stringWriter = new StringWriter();
                try {
                    gson.toJson(instance, gson.newJsonWriter(stringWriter));
                    json = stringWriter.toString();
                }
                catch (IOException ex) {
                    // The IOException is rethrown as Gson's unchecked JsonIOException, so this
                    // method declares no checked exception.
                    throw new JsonIOException(ex);
                }
            }
            else {
                final Class<?> valueClass = value.getClass();
                final StringWriter stringWriter2 = new StringWriter();
                try {
                    gson.toJson(value, valueClass, gson.newJsonWriter(stringWriter2));
                    json = stringWriter2.toString();
                }
                catch (IOException ex2) {
                    throw new JsonIOException(ex2);
                }
            }
            edit.putString(key, json);
        }
        // apply changes the in-memory preferences at once and writes them to disk in the
        // background.
        edit.apply();
        // The board is reset before updateViewState so the full refresh and the game-over check
        // both see the new board. durationSeconds is zeroed last; updateDuration has already set
        // resumeTime to now.
        this.game.reset();
        this.updateViewState(true);
        this.durationSeconds = 0;
    }

    /**
     * Pushes score, undos left and undo availability into the shared model, where GameTopFragment
     * observes them. refreshBoard asks for a full refresh. The game-over dialog is shown only when
     * the board cannot continue and gameOverDialogFragment.isAdded() is false.
     */
    public void updateViewState(final boolean refreshBoard) {
        final StateViewModel model = this.model;
        // score is created lazily here, while count and enabled come from their getters.
        if (model.score == null) {
            model.score = new MutableLiveData<>();
        }
        model.score.setValue(this.game.score);
        this.model.getCount().setValue(this.game.undosLeft);
        // Undo counts as available whenever undoStack holds an entry, whatever undosLeft is.
        this.model.getEnabled().setValue(!this.game.undoStack.isEmpty());
        if (refreshBoard) {
            // Tell the adapter that all of its data changed
            this.game.notifyDataSetChanged();
        }
        // Example: on a stuck board whose dialog is already added, nothing is shown and no
        // game_over event is tracked. The event is tracked only when the dialog is shown.
        if (!this.game.canContinue() && !gameOverDialogFragment.isAdded()) {
            gameOverDialogFragment.show(this.activity.getSupportFragmentManager(), "GameOverDialogFragment");
            MainActivity.trackEvent("game_over", this.game.size, this.game.score);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container. The cast needs the root of fragment_game to be a RelativeLayout.
        final RelativeLayout root = (RelativeLayout)layoutInflater.inflate(R.layout.fragment_game, viewGroup, false);
        // missingId is moved forward before each lookup, so the exception below names the first
        // required view that is absent.
        int missingId = R.id.recyclerView;
        final RecyclerView recyclerView2 = root.findViewById(R.id.recyclerView);
        if (recyclerView2 != null) {
            missingId = R.id.recyclerViewFix;
            final RecyclerView recyclerView3 = root.findViewById(R.id.recyclerViewFix);
            if (recyclerView3 != null) {
                this.binding = new RecyclerBinding(root, root, recyclerView2, recyclerView3);
                return root;
            }
        }
        // getResourceName gives the full package:type/entry name for the id.
        final String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * After this, any use of binding before the next onCreateView() throws a NullPointerException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Saves the running game under preferences for its size so onViewCreated can restore it. It is
     * skipped when onViewCreated returned early, because game and activity then stay null.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.game != null && this.activity != null) {
            // Counts the time since onResume before taking the snapshot, so the saved Duration
            // includes it.
            this.updateDuration();
            final GameActivity activity = this.activity;
            final BoardAdapter game = this.game;
            final int size = game.size;
            final GameState snapshot = game.snapshot(this.durationSeconds);
            final SharedPreferences.Editor edit = ScorePrefs.getGamePreferences(activity, size).edit();
            // The Undo flag tells onViewCreated whether Previous_ cells exist to read back.
            final boolean hasUndo = !snapshot.previousTiles.isEmpty();
            edit.putBoolean("Saved", true);
            edit.putBoolean("Undo", hasUndo);
            // Each key here is read in onViewCreated under the same name. Renaming it on one side loses that
            // value on restore.
            // PreviousScoreTile and Undos hold each other's counters.
            edit.putInt("Score", snapshot.score);
            edit.putInt("ScoreTile", snapshot.highestTile);
            edit.putInt("PreviousScore", snapshot.lastScore);
            edit.putInt("PreviousScoreTile", snapshot.undosLeft);
            edit.putInt("Undos", snapshot.lastHighestTile);
            edit.putInt("Duration", snapshot.durationSeconds);
            edit.putInt("Moves", snapshot.moves);
            // Writes one Cell_<size>_<index> key per tile. When hasUndo is false, Previous_ keys
            // from an earlier save stay in place, but the false Undo flag stops onViewCreated from
            // reading them.
            for (int i = 0; i < snapshot.tiles.size(); ++i) {
                edit.remove("Cell_" + size + "_" + i);
                edit.putInt("Cell_" + size + "_" + i, snapshot.tiles.get(i).count);
                if (hasUndo) {
                    edit.remove("Previous_" + size + "_" + i);
                    edit.putInt("Previous_" + size + "_" + i, snapshot.previousTiles.get(i).count);
                }
            }
            edit.apply();
            MainActivity.trackEvent("game_pause", this.game.size, this.game.score);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting resumeTime here keeps the time spent paused out of the count, because onPause
        // already added everything up to the pause.
        this.resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        final Bundle arguments = getArguments();
        // With no arguments, or no dimension key (getInt then returns 0), the method returns
        // early. game stays null, and onPause checks for that.
        if (arguments == null) {
            return;
        }
        final int dimension = arguments.getInt("dimension");
        if (dimension == 0) {
            return;
        }
        // The cast needs the host activity to be a GameActivity.
        this.activity = (GameActivity)this.requireActivity();
        this.gameOverDialogFragment = new GameOverDialogFragment();
        this.model = new ViewModelProvider(this.requireActivity()).get(StateViewModel.class);
        final SharedPreferences gamePrefs = ScorePrefs.getGamePreferences(view.getContext(), dimension);
        GameState gameState;
        // With no save, GameState(-1) is built; its score of -1 marks "no saved game" below.
        if (!gamePrefs.getBoolean("Saved", false)) {
            gameState = new GameState(-1);
        }
        else {
            // Example: dimension 4 reads Cell_4_0 through Cell_4_15, and a missing key reads as 0.
            final int cellCount = dimension * dimension;
            final boolean hasUndo = gamePrefs.getBoolean("Undo", false);
            final int score = gamePrefs.getInt("Score", 0);
            final int scoreTile = gamePrefs.getInt("ScoreTile", 0);
            final int previousScore = gamePrefs.getInt("PreviousScore", 0);
            final int previousScoreTile = gamePrefs.getInt("PreviousScoreTile", 0);
            final int undos = gamePrefs.getInt("Undos", 0);
            final int savedDuration = gamePrefs.getInt("Duration", 0);
            final int moves = gamePrefs.getInt("Moves", 0);
            final ArrayList<UniqueCounter> cells = new ArrayList<UniqueCounter>();
            final ArrayList<UniqueCounter> previousCells = new ArrayList<UniqueCounter>();
            for (int i = 0; i < cellCount; ++i) {
                cells.add(new UniqueCounter(gamePrefs.getInt("Cell_" + dimension + "_" + i, 0)));
                if (hasUndo) {
                    previousCells.add(new UniqueCounter(gamePrefs.getInt("Previous_" + dimension + "_" + i, 0)));
                }
            }
            // The save flags are cleared as soon as the board is read, so a save is restored only
            // once. onPause sets them again on the next pause.
            final SharedPreferences.Editor edit = gamePrefs.edit();
            edit.putBoolean("Saved", false);
            edit.putBoolean("Undo", false);
            edit.apply();
            gameState = new GameState(cells, previousCells, score, previousScore, undos, scoreTile, previousScoreTile, savedDuration, moves);
        }
        // Only the no-save state starts the clock at zero. A restored state goes to the second
        // BoardAdapter constructor and keeps its saved duration.
        if (gameState.score == -1) {
            this.game = new BoardAdapter(dimension);
            MainActivity.trackEvent("game_start", this.game.size, 0);
            this.durationSeconds = 0;
        }
        else {
            this.game = new BoardAdapter(dimension, gameState);
            MainActivity.trackEvent("game_resume", this.game.size, gameState.score);
            this.durationSeconds = gameState.durationSeconds;
        }
        final RecyclerView secondRecyclerView = this.binding.secondRecyclerView;
        // Both grids have dimension columns. This one is filled by FixedBoardAdapter and gets no
        // touch listener.
        secondRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), dimension));
        secondRecyclerView.setAdapter(new FixedBoardAdapter(dimension));
        // SwipeThreshold is read from the Settings preferences and is 100 when unset. The listener
        // is given this fragment.
        final SwipeTouchListener swipeListener = new SwipeTouchListener(this, this.activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("SwipeThreshold", 100));
        final RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), dimension));
        recyclerView.setOnTouchListener(swipeListener);
        // The adapter is this.game itself, so board changes reach this grid through its notify
        // calls.
        recyclerView.setAdapter(this.game);
        recyclerView.setItemAnimator(new RecyclerAnimator());
        // startNewGame below can run before onResume, so the timer starts here.
        this.resumeTime = System.currentTimeMillis();
        // A stuck board with no undos left is added to the top scores and replaced at once. A
        // stuck board with undos left is kept, and updateViewState then opens the game-over
        // dialog; for example, a restored stuck board with 2 undos takes the else branch and shows
        // the dialog.
        if (!this.game.canContinue() && this.game.undosLeft == 0) {
            this.startNewGame(true);
        }
        else {
            this.updateViewState(true);
        }
    }

    /**
     * Adds only whole seconds and moves resumeTime to now, so the part under a second of each
     * interval is dropped. Example: 12,500 ms since resume adds 12 and drops 500 ms.
     */
    public final void updateDuration() {
        this.durationSeconds += (int)(System.currentTimeMillis() - this.resumeTime) / 1000;
        this.resumeTime = System.currentTimeMillis();
    }
}
