package app.ui.binding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

/**
 * Holds a relative-layout root with extra-undo, home and undo buttons. The fields are final, so a
 * new layout needs a new binding.
 */
public final class ButtonsBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final Button extraUndoButton;
    @NonNull
    public final ImageButton homeButton;
    @NonNull
    public final Button undoButton;

    public ButtonsBinding(@NonNull RelativeLayout root, @NonNull Button extraUndoButton, @NonNull ImageButton homeButton, @NonNull Button undoButton) {
        this.root = root;
        this.extraUndoButton = extraUndoButton;
        this.homeButton = homeButton;
        this.undoButton = undoButton;
    }
}
