/*
 * Shared No-button handler that just cancels its dialog; being stateless, one instance serves
 * every dialog it is set on.
 */
package app.ui.fragment.dialog;

import android.content.DialogInterface;

public final class ExtraUndoCancelListener implements DialogInterface.OnClickListener {
    public static final ExtraUndoCancelListener INSTANCE = new ExtraUndoCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
