/*
 * Shows a yes/no prompt for an extra undo and reports only a yes to the host. onAttach casts the
 * host context to ExtraUndoDialogListener and stores it; ExtraUndoConfirmListener reads that field
 * when Yes is clicked and calls onExtraUndoConfirmed, whereas No just cancels through
 * ExtraUndoCancelListener, so the host hears nothing on a refusal.
 */
package app.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.nr21.app2048.R;

public class ExtraUndoDialogFragment extends DialogFragment {

    public interface ExtraUndoDialogListener {
        void onExtraUndoConfirmed(DialogFragment dialog);
    }

    /**
     * Null until onAttach runs; the Yes listener dereferences it at click time.
     */
    public ExtraUndoDialogListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme);
        builder.setTitle(R.string.extra_undo);
        builder.setMessage("Do you want to watch ad to undo last move?")
                .setCancelable(false)
                .setPositiveButton("Yes", new ExtraUndoConfirmListener(this))
                .setNegativeButton("No", ExtraUndoCancelListener.INSTANCE);
        // Create the AlertDialog object and return it
        Dialog d = builder.create();
        // Outside taps leave the prompt open.
        d.setCanceledOnTouchOutside(false);
        return d;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Rejects at attach time any host that cannot receive the confirmation.
            listener = (ExtraUndoDialogListener) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement ExtraUndoDialogListener");
        }
    }
}
