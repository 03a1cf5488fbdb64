/*
 * Holds two square text views in fixed first and second slots, each set once by the constructor.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import com.nr21.app2048.layout.SquareTextView;

public final class SquareTextPair {
    @NonNull
    public final SquareTextView first;
    @NonNull
    public final SquareTextView second;

    public SquareTextPair(@NonNull SquareTextView first, @NonNull SquareTextView second) {
        this.first = first;
        this.second = second;
    }
}
