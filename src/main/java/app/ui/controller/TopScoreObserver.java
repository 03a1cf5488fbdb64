/*
 * Refreshes a score panel for one board size whenever the score changes. It shows the new score,
 * reads the best stored entry for that size from preferences, and shows a trophy and the higher of
 * the two values when the new score ties or beats the stored best.
 */
package app.ui.controller;

import androidx.lifecycle.Observer;

import app.data.GameStateSnapshot;
import app.sort.ItemSetTypeToken;

import com.nr21.app2048.R;

import util.ScorePrefs;

public final class TopScoreObserver implements Observer<Integer> {
    public final ScoreFragment fragment;
    public final int dimension;

    public TopScoreObserver(ScoreFragment fragment, int dimension) {
        this.fragment = fragment;
        this.dimension = dimension;
    }

    @Override
    public final void onChanged(Integer score) {
        fragment.binding.currentScore.setText(fragment.getString(R.string.number_placeholder, score));
        final String topScoreJson = ScorePrefs.getPreferences(fragment.requireActivity(), dimension)
                .getString("Top_" + dimension + "_0", null);
        final int topScore;
        if (topScoreJson != null) {
            // The stored JSON is parsed back into a snapshot, whose dimension field holds the
            // score it was saved with.
            topScore = ((GameStateSnapshot) ScorePrefs.getGson()
                    .fromJson(topScoreJson, new ItemSetTypeToken().getType())).dimension;
        } else {
            topScore = 0;
        }
        // A score of 0 never earns the trophy, even when nothing is stored and the best is also 0;
        // a score of 120 against a stored 120 does earn it.
        final boolean newTopScore = score != 0 && score >= topScore;

        fragment.binding.currentScore.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, newTopScore ? R.drawable.ic_trophy : 0, 0
        );
        fragment.binding.highScore.setText(fragment.getString(R.string.number_placeholder, newTopScore
                ? score
                : topScore));
    }
}
