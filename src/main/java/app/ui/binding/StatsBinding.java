package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the root and the five statistic text views. The stats container argument is accepted but
 * not stored. Every kept reference is final and non-null.
 */
public final class StatsBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView bestScore;
    @NonNull
    public final TextView gamesPlayed;
    @NonNull
    public final TextView wins;
    @NonNull
    public final TextView losses;
    @NonNull
    public final TextView averageScore;

    public StatsBinding(@NonNull LinearLayout root, @NonNull TextView bestScore, @NonNull TextView gamesPlayed, @NonNull LinearLayout statsContainer, @NonNull TextView wins, @NonNull TextView losses, @NonNull TextView averageScore) {
        this.root = root;
        this.bestScore = bestScore;
        this.gamesPlayed = gamesPlayed;
        this.wins = wins;
        this.losses = losses;
        this.averageScore = averageScore;
    }
}
