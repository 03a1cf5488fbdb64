/*
 * Groups a relative-layout root with the current-score and high-score text views. The two label
 * text views passed to the constructor are not stored, so this binding cannot reach them.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ScoreBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TextView currentScore;
    @NonNull
    public final TextView highScore;

    public ScoreBinding(@NonNull RelativeLayout root, @NonNull TextView currentScore, @NonNull TextView highScore, @NonNull TextView textHighScore, @NonNull TextView textScore) {
        this.root = root;
        this.currentScore = currentScore;
        this.highScore = highScore;
    }
}
