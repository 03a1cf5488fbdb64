/*
 * Starts the game screen for one board size. It records the matching tab on the main activity,
 * then launches GameActivity with the size as an intent extra. For dimension 4, for example,
 * tabPosition becomes 1.
 */
package app.ui.controller;

import android.content.Intent;

import com.nr21.app2048.GameActivity;
import com.nr21.app2048.MainActivity;

public final class StartGameTask implements Runnable {
    public final HomeFragment owner;
    public final int dimension;

    public StartGameTask(HomeFragment owner, int dimension) {
        this.owner = owner;
        this.dimension = dimension;
    }

    @Override
    public final void run() {
        final MainActivity activity = owner.activity;
        // Tabs start at the 3x3 board
        activity.tabPosition = dimension - 3;
        final Intent intent = new Intent(activity, GameActivity.class);
        intent.putExtra("mainActivity.dimension", dimension);
        activity.startActivity(intent);
    }
}
