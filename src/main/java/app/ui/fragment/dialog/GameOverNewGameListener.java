package app.ui.fragment.dialog;

import android.content.DialogInterface;

/**
 * Reports a game-over "new game" choice to the host that owns the dialog.
 */
public final class GameOverNewGameListener implements DialogInterface.OnClickListener {
    public final GameOverDialogFragment gameOverDialog;

    public GameOverNewGameListener(GameOverDialogFragment gameOverDialog) {
        this.gameOverDialog = gameOverDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The listener is only set in onAttach, so a click before attach throws here.
        gameOverDialog.listener.onGameOverNewGame(this.gameOverDialog);
    }
}
