package app.ui.binding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

/**
 * Holds a relative-layout root with its help, undo and restart buttons. The fields are final, so a
 * new layout needs a new binding.
 */
public final class ButtonsBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final Button helpButton;
    @NonNull
    public final ImageButton undoButton;
    @NonNull
    public final Button restartButton;

    public ButtonsBinding(@NonNull RelativeLayout root, @NonNull Button helpButton, @NonNull ImageButton undoButton, @NonNull Button restartButton) {
        this.root = root;
        this.helpButton = helpButton;
        this.undoButton = undoButton;
        this.restartButton = restartButton;
    }
}
