package app.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import b.l.b.l;

import com.nr21.app2048.R;

/**
 * Game-over prompt where both answers go to the host, unlike the other dialogs.
 */
public class GameOverDialogFragment extends l {

    public interface GameOverDialogListener {
        void onGameOverNewGame(l dialog);
        void onGameOverCancel(l dialog);
    }

    public GameOverDialogListener listener;

    @Override
    public Dialog B0(Bundle savedInstanceState) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(o0(), R.style.AlertDialogTheme);
        builder.setTitle("Game over");
        builder.setMessage("Do you want to start a new game?")
                .setCancelable(false)
                .setPositiveButton("Yes", new GameOverNewGameListener(this))
                .setNegativeButton("No", new GameOverCancelListener(this));
        // Make the fragment's dialog not cancelable
        k0 = false;
        // The field may still be null at this point, so it is only updated when set.
        if (p0 != null)
            p0.setCancelable(false);
        // Create the AlertDialog object and return it
        Dialog d = builder.create();
        d.setCanceledOnTouchOutside(false);
        return d;
    }

    /**
     * The host context must implement GameOverDialogListener.
     */
    @Override
    public void M(Context context) {
        super.M(context);
        // Failing here at attach names the host, instead of failing later on the first click.
        try {
            listener = (GameOverDialogListener) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement GameOverDialogListener");
        }
    }

}
