package app.ui.fragment.dialog;

import android.content.DialogInterface;

/**
 * Reports a confirmed extra undo to the host that owns the dialog.
 */
public final class ExtraUndoConfirmListener implements DialogInterface.OnClickListener {
    public final ExtraUndoDialogFragment extraUndoDialog;

    public ExtraUndoConfirmListener(ExtraUndoDialogFragment extraUndoDialog) {
        this.extraUndoDialog = extraUndoDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The listener is only set in onAttach, so a click before attach throws here.
        extraUndoDialog.listener.onExtraUndoConfirmed(this.extraUndoDialog);
    }
}
