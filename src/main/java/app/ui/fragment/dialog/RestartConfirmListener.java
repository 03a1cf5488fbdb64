package app.ui.fragment.dialog;

import android.content.DialogInterface;

/**
 * Reports a confirmed restart to the host that owns the dialog.
 */
public final class RestartConfirmListener implements DialogInterface.OnClickListener {
    public final RestartDialogFragment restartDialog;

    public RestartConfirmListener(RestartDialogFragment restartDialog) {
        this.restartDialog = restartDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The listener is only set in onAttach, so a click before attach throws here.
        restartDialog.listener.onRestartConfirmed(this.restartDialog);
    }
}
