package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Holds a linear-layout root with its help and restart buttons. It has the same shape as
 * ButtonPairBinding.
 */
public final class ActionButtonsBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Button helpButton;
    @NonNull
    public final Button restartButton;

    public ActionButtonsBinding(@NonNull LinearLayout root, @NonNull Button helpButton, @NonNull Button restartButton) {
        this.root = root;
        this.helpButton = helpButton;
        this.restartButton = restartButton;
    }
}
