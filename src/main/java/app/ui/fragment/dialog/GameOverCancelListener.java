package app.ui.fragment.dialog;

import android.content.DialogInterface;

/**
 * Reports a declined game-over dialog to the host instead of cancelling it locally.
 */
public final class GameOverCancelListener implements DialogInterface.OnClickListener {
    public final GameOverDialogFragment gameOverDialog;

    public GameOverCancelListener(GameOverDialogFragment gameOverDialog) {
        this.gameOverDialog = gameOverDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The listener is only set in onAttach, so a click before attach throws here.
        gameOverDialog.listener.onGameOverCancel(this.gameOverDialog);
    }
}
