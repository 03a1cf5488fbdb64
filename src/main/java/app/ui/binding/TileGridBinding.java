/*
 * Keeps a linear-layout root and its four row layouts. The constructor also receives four square
 * play buttons but stores none of them, so they cannot be reached through this binding; the root
 * and rows are final once set.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.nr21.app2048.layout.SquareButton;

public final class TileGridBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout row1;
    @NonNull
    public final LinearLayout row2;
    @NonNull
    public final LinearLayout row3;
    @NonNull
    public final LinearLayout row4;

    public TileGridBinding(@NonNull LinearLayout root, @NonNull SquareButton buttonPlay3, @NonNull SquareButton buttonPlay4, @NonNull SquareButton buttonPlay5, @NonNull SquareButton buttonPlay6, @NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3, @NonNull LinearLayout row4) {
        this.root = root;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
    }
}
