package app.ui.fragment.dialog;

import android.content.DialogInterface;

/**
 * Reports a confirmed exit to the host that owns the dialog.
 */
public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final ExitDialogFragment exitDialog;

    public ExitConfirmListener(ExitDialogFragment exitDialog) {
        this.exitDialog = exitDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The listener is only set in onAttach, so a click before attach throws here.
        exitDialog.listener.onExitConfirmed(this.exitDialog);
    }
}
