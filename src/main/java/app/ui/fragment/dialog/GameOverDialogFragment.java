/*
 * Offers a new game once play has ended and reports either answer to the host activity. onAttach
 * casts the host context to GameOverDialogListener and stores it; Yes goes through
 * GameOverNewGameListener to onGameOverNewGame and No through GameOverCancelListener to
 * onGameOverCancel, so unlike the other prompts here the host hears both choices.
 */
package app.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.nr21.app2048.R;

public class GameOverDialogFragment extends DialogFragment {

    public interface GameOverDialogListener {
        void onGameOverNewGame(DialogFragment dialog);
        void onGameOverCancel(DialogFragment dialog);
    }

    /**
     * Null until onAttach; both button listeners read it when clicked.
     */
    public GameOverDialogListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme);
        builder.setTitle("Game over");
        builder.setMessage("Do you want to start a new game?")
                .setCancelable(false)
                .setPositiveButton("Yes", new GameOverNewGameListener(this))
                .setNegativeButton("No", new GameOverCancelListener(this));
        // Make the fragment's dialog not cancelable
        setCancelable(false);
        // The fragment stores its dialog only after onCreateDialog returns, so on first creation
        // getDialog() is null and this branch is skipped; the fragment-level setCancelable(false)
        // above covers that case.
        if (getDialog() != null)
            getDialog().setCancelable(false);
        // Create the AlertDialog object and return it
        Dialog d = builder.create();
        d.setCanceledOnTouchOutside(false);
        return d;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host without the interface fails here, before any button can be pressed.
            listener = (GameOverDialogListener) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement GameOverDialogListener");
        }
    }

}
