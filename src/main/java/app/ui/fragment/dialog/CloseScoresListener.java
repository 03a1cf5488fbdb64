package app.ui.fragment.dialog;

import android.view.View;

/**
 * Lets the scores button call back into its fragment, which it dismisses.
 */
public final class CloseScoresListener implements View.OnClickListener {
    public final TopScoresFragment topScoresFragment;

    public CloseScoresListener(TopScoresFragment topScoresFragment) {
        this.topScoresFragment = topScoresFragment;
    }

    @Override
    public final void onClick(View view) {
        topScoresFragment.dismiss();
    }
}
