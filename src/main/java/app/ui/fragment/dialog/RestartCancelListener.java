/*
 * Stateless handler whose one shared instance cancels the dialog it is clicked in, regardless of
 * which button fired.
 */
package app.ui.fragment.dialog;

import android.content.DialogInterface;

public final class RestartCancelListener implements DialogInterface.OnClickListener {
    public static final RestartCancelListener INSTANCE = new RestartCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
