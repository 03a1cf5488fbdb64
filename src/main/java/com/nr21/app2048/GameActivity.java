/*
 * Builds the game screen for one board size and sends the undo, restart, game-over and extra-undo
 * actions to the board held by currentFragment. On first creation it adds the four fragments and
 * passes the size to them as a "dimension" argument; on recreation it looks up the restored board
 * fragment instead. An interstitial ad is loaded at start and again after each use, and its
 * arrival is published through the view model's adLoaded value. Confirming an extra undo shows the
 * ad, and its dismissal ends in onAdDismissed.
 */
package com.nr21.app2048;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.adapter.BoardAdapter;
import app.listeners.AdDismissCallback;
import app.listeners.GameActivityAdHost;
import app.listeners.GameActivityListener;
import app.model.StateViewModel;
import app.ui.controller.BottomBarFragment;
import app.ui.controller.GameFragment;
import app.ui.controller.GameTopFragment;
import app.ui.controller.ScoreFragment;
import app.ui.fragment.dialog.ExtraUndoDialogFragment;
import app.ui.fragment.dialog.GameOverDialogFragment;
import app.ui.fragment.dialog.HelpDialogFragment;
import app.ui.fragment.dialog.RestartDialogFragment;
import app.ui.fragment.dialog.RewardedUndoDialogFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

/**
 * Game screen for the board size passed as "mainActivity.dimension": top bar, score, board and
 * bottom bar.
 */
public class GameActivity extends AppCompatActivity implements RestartDialogFragment.RestartDialogListener,
        GameOverDialogFragment.GameOverDialogListener, ExtraUndoDialogFragment.ExtraUndoDialogListener {

    public static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    /**
     * Static, so it holds the size set by the last onCreate; it is 4 when the intent carries no
     * size.
     */
    public static int boardSize;

    public GameFragment currentFragment;
    public StateViewModel model;
    // The loaded ad that pays for an extra undo, null until one is loaded
    public InterstitialAd interstitialAd;
    public final HelpDialogFragment howToPlayDialog = new HelpDialogFragment();
    public final RestartDialogFragment restartDialog = new RestartDialogFragment();
    public final ExtraUndoDialogFragment extraUndoDialog = new ExtraUndoDialogFragment();
    public final RewardedUndoDialogFragment rewardedUndoDialog = new RewardedUndoDialogFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        boardSize = getIntent().getIntExtra("mainActivity.dimension", 4);
        MobileAds.initialize(this, GameActivityListener.INSTANCE);
        model = new ViewModelProvider(this).get(StateViewModel.class);
        if (savedInstanceState == null) {
            final Bundle args = new Bundle();
            args.putInt("dimension", boardSize);
            final ScoreFragment scoreFragment = new ScoreFragment();
            scoreFragment.setArguments(args);
            currentFragment = new GameFragment();
            currentFragment.setArguments(args);
            // commitNow attaches the fragments before onCreate returns, so currentFragment is in
            // place as soon as the activity is set up.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.gameTop, new GameTopFragment())
                    .add(R.id.score, scoreFragment)
                    .add(R.id.game, currentFragment)
                    .add(R.id.gameBottom, new BottomBarFragment())
                    .commitNow();
        } else {
            // The fragment manager restores the fragments itself; only the reference is looked up
            // again.
            currentFragment = (GameFragment) getSupportFragmentManager().findFragmentById(R.id.game);
        }
        loadAd();
    }

    public void loadAd() {
        InterstitialAd.load(this, AD_UNIT_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // The ad is kept for onExtraUndoConfirmed, and adLoaded lets observers of the view
                // model know that one is ready.
                interstitialAd = ad;
                model.getAdLoaded().setValue(true);
            }
        });
    }

    /**
     * Undo: the board, score and best tile go back to before the last move, for one undo.
     */
    public void onUndoButtonClick() {
        final BoardAdapter game = currentFragment.game;
        if (game.canUndo()) {
            // The saved list itself becomes the board, and a new empty list takes its place, so
            // the snapshot is not left in undoStack.
            game.tiles = game.undoStack;
            game.undoStack = new ArrayList<>();
            game.score = game.lastScore;
            game.highestTile = game.lastHighestTile;
            game.undosLeft--;
            currentFragment.updateViewState(true);
        }
    }

    /**
     * The watched ad rewards value undos; the undo of the last move spends them, then the next
     * ad loads.
     */
    public void onAdDismissed(int value) {
        // Example with value 1: undosLeft goes from 0 to 1 and the undo spends it back to 0, so
        // the ad pays for exactly one undo. If canUndo is false, the reward stays in undosLeft.
        currentFragment.game.undosLeft += value;
        onUndoButtonClick();
        loadAd();
    }

    @Override
    public void onExtraUndoConfirmed(DialogFragment dialog) {
        // The callback is set before show, so the dismissal reaches onAdDismissed with the host's
        // value of 1.
        interstitialAd.setFullScreenContentCallback(new AdDismissCallback(new GameActivityAdHost(this, 1), model));
        interstitialAd.show(this);
    }

    @Override
    public void onRestartConfirmed(DialogFragment dialog) {
        currentFragment.startNewGame(false);
    }

    @Override
    public void onGameOverNewGame(DialogFragment dialog) {
        currentFragment.startNewGame(true);
    }

    @Override
    public void onGameOverCancel(DialogFragment dialog) {
        dialog.dismiss();
    }
}
