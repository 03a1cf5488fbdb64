/*
 * Asks the user to confirm leaving and passes only a yes to the host activity. onAttach casts the
 * host context to ExitDialogListener and keeps it in listener; the Yes button's
 * ExitConfirmListener reads that field on click and calls onExitConfirmed, while No only cancels
 * the dialog through the shared CancelClickListener.
 */
package app.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.nr21.app2048.R;

public class ExitDialogFragment extends DialogFragment {

    public interface ExitDialogListener {
        void onExitConfirmed(DialogFragment dialog);
    }

    /**
     * Set only by onAttach, so it is null until the fragment is attached to its host.
     */
    public ExitDialogListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher_icon_round);
        builder.setMessage("Do you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new ExitConfirmListener(this))
                .setNegativeButton("No", CancelClickListener.INSTANCE);
        // Create the AlertDialog object and return it
        Dialog d = builder.create();
        // Taps outside the window do not dismiss it.
        d.setCanceledOnTouchOutside(false);
        return d;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here at attach time rather than
            // on the first click.
            listener = (ExitDialogListener) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement ExitDialogListener");
        }
    }
}
