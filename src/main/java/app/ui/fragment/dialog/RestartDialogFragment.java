/*
 * Confirms a restart and passes only a yes to the host activity. onAttach casts the host context
 * to RestartDialogListener and stores it in listener; RestartConfirmListener reads that field when
 * Yes is clicked and calls onRestartConfirmed, while No cancels through the shared
 * RestartCancelListener without notifying the host.
 */
package app.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.nr21.app2048.R;

public class RestartDialogFragment extends DialogFragment {

    public interface RestartDialogListener {
        void onRestartConfirmed(DialogFragment dialog);
    }

    /**
     * Null until onAttach assigns it; read by the Yes listener on click.
     */
    public RestartDialogListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme);
        builder.setTitle(R.string.restart);
        builder.setMessage("Do you want to start a new game?")
                .setCancelable(false)
                .setPositiveButton("Yes", new RestartConfirmListener(this))
                .setNegativeButton("No", RestartCancelListener.INSTANCE);
        // Create the AlertDialog object and return it
        Dialog d = builder.create();
        // Taps outside the window do not dismiss the prompt.
        d.setCanceledOnTouchOutside(false);
        return d;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails at attach time if the host cannot take the restart callback.
            listener = (RestartDialogListener) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement RestartDialogListener");
        }
    }

}
