/*
 * Keeps a relative-layout root and its top-scores button. The constructor takes the home image
 * button but does not store it, so this binding cannot reach it.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class SideButtonBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final Button topScoresButton;

    public SideButtonBinding(@NonNull RelativeLayout root, @NonNull ImageButton homeButton, @NonNull Button topScoresButton) {
        this.root = root;
        this.topScoresButton = topScoresButton;
    }
}
