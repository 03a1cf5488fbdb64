package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Holds a linear-layout root with its help and share buttons. It has the same shape as
 * ButtonPairBinding.
 */
public final class ActionButtonsBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Button helpButton;
    @NonNull
    public final Button shareButton;

    public ActionButtonsBinding(@NonNull LinearLayout root, @NonNull Button helpButton, @NonNull Button shareButton) {
        this.root = root;
        this.helpButton = helpButton;
        this.shareButton = shareButton;
    }
}
