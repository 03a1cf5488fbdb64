/*
 * On click, opens the top-scores dialog unless a fragment with its tag is already in the
 * activity's fragment manager. The dialog receives the activity's current tab position as its
 * tab_position argument, so it can open on the tab the activity last recorded.
 */
package app.ui.controller;

import android.os.Bundle;
import android.view.View;

import app.ui.fragment.dialog.TopScoresFragment;

import com.nr21.app2048.MainActivity;

public final class TopScoresClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public TopScoresClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.getSupportFragmentManager().findFragmentByTag("TopScoresTabsDialogFragment") == null) {
            final int tabPosition = activity.tabPosition;
            final TopScoresFragment fragment = new TopScoresFragment();
            final Bundle bundle = new Bundle();
            bundle.putInt("tab_position", tabPosition);
            fragment.setArguments(bundle);
            fragment.show(activity.getSupportFragmentManager(), "TopScoresTabsDialogFragment");
        }
    }
}
