/*
 * Stateless shared handler that cancels the clicked dialog, used where a lone button only needs to
 * close it.
 */
package app.ui.fragment.dialog;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
