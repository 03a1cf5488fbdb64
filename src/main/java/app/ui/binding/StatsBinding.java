/*
 * Groups a linear-layout root with the text views for score, date, moves, position and tile. The
 * constructor also takes an inner stats container layout but does not keep it, so callers reach
 * the text views only through these fields.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class StatsBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView score;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView moves;
    @NonNull
    public final TextView position;
    @NonNull
    public final TextView tile;

    public StatsBinding(@NonNull LinearLayout root, @NonNull TextView score, @NonNull TextView date, @NonNull LinearLayout statsContainer, @NonNull TextView moves, @NonNull TextView position, @NonNull TextView tile) {
        this.root = root;
        this.score = score;
        this.date = date;
        this.moves = moves;
        this.position = position;
        this.tile = tile;
    }
}
