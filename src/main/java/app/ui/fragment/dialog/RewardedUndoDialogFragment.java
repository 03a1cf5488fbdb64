/*
 * Shows a message reporting the reward and the undo, with a single Ok button that cancels it via
 * DismissClickListener.
 */
package app.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.nr21.app2048.R;

public class RewardedUndoDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme);
        builder.setTitle(R.string.extra_undo);
        // Static text only: the dialog performs no undo itself and reports nothing back, so it
        // needs no host interface.
        builder.setMessage("You have been successfully rewarded!\nUndo is done.")
                .setCancelable(false)
                .setPositiveButton("Ok", DismissClickListener.INSTANCE);
        // Create the AlertDialog object and return it
        Dialog d = builder.create();
        d.setCanceledOnTouchOutside(false);
        return d;
    }
}
