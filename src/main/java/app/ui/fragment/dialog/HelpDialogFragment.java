/*
 * Shows the how-to-play layout in a titled dialog with a single CLOSE button that cancels it
 * through the shared CloseClickListener; it needs nothing from its host.
 */
package app.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.nr21.app2048.R;

public class HelpDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme);
        builder.setTitle(R.string.help);

        builder.setView(R.layout.fragment_how_to_play)
                .setCancelable(false)
                .setPositiveButton("CLOSE", CloseClickListener.INSTANCE);
        // Create the AlertDialog object and return it
        Dialog d = builder.create();
        // Outside taps are ignored, leaving CLOSE as the on-screen way out.
        d.setCanceledOnTouchOutside(false);
        return d;
    }
}
