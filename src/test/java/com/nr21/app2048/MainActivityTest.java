/*
 * Drives MainActivity, the start screen, under Robolectric, with a fresh activity per test.
 * Touches are sent as raw events or performClick, and the main looper is idled so posted work and
 * dialogs settle. It checks the board-size rows that start GameActivity, the help, share and exit
 * flows, and the top-scores dialog. That dialog reads games stored by GameActivity restarts run
 * earlier in the same test.
 */
package com.nr21.app2048;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends only a touch-down, which is enough for the rows to react, as the animation check
     * shows.
     */
    static void press(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void click(DialogFragment fragment, int button) {
        ((AlertDialog) fragment.requireDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void startShowsBoardsAndBars() {
        for (int id : new int[]{R.id.buttonPlay3, R.id.buttonPlay4, R.id.buttonPlay5, R.id.buttonPlay6,
                R.id.buttonHome, R.id.buttonTopScores, R.id.buttonHelp, R.id.buttonShare}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertEquals("4x4", ((TextView) activity.findViewById(R.id.buttonPlay4)).getText().toString());
    }

    @Test
    public void pressOnRowAnimatesThenOpensGameOnce() {
        View row = activity.findViewById(R.id.layoutPlay4);
        ShadowActivity shadow = shadowOf(activity);
        press(row);
        assertNotNull(row.getAnimation());
        // A second press during the animation must not start a second game.
        press(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        // After 250 ms a single intent carries board size 4, tabPosition becomes 1 for the 4x4
        // tab, and the row stays unclickable for another 250 ms.
        assertEquals(4, intent.getIntExtra("mainActivity.dimension", 0));
        assertEquals(1, activity.tabPosition);
        assertFalse(row.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(row.isClickable());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void helpShowsOnceAndCloses() {
        View help = activity.findViewById(R.id.buttonHelp);
        help.performClick();
        idle();
        // A second click while the dialog is up adds no second dialog.
        help.performClick();
        idle();
        assertSame(activity.howToPlayDialog, dialog("HowToPlayDialogFragment"));
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).count());
        click(activity.howToPlayDialog, Dialog.BUTTON_POSITIVE);
        assertFalse(activity.howToPlayDialog.isAdded());
    }

    @Test
    public void shareStartsChooser() {
        activity.findViewById(R.id.buttonShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a plain send whose text ends with the app's package name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("com.nr21.app2048"));
    }

    @Test
    public void topScoresListStoredGamesByTab() {
        // Three 4x4 games ended by restart store the scores 8, 32 and 16.
        for (int score : new int[]{8, 32, 16}) {
            GameActivity game = Robolectric.buildActivity(GameActivity.class,
                    new Intent(activity, GameActivity.class).putExtra("mainActivity.dimension", 4)).setup().get();
            idle();
            game.currentFragment.game.score = score;
            game.onRestartConfirmed(game.restartDialog);
        }
        // Preselects the 4x4 tab, which the pager must open on.
        activity.tabPosition = 1;
        View button = activity.findViewById(R.id.buttonTopScores);
        button.performClick();
        idle();
        button.performClick();
        idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).count());
        View root = dialog("TopScoresTabsDialogFragment").requireView();
        ViewPager2 pager = root.findViewById(R.id.pager);
        TabLayout tabs = root.findViewById(R.id.tabLayout);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("4x4", tabs.getTabAt(1).getText().toString());
        // ViewPager2's FragmentStateAdapter tags each page's fragment as "f" plus its item id, so
        // f1 is the 4x4 page.
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("f1").requireView()
                .findViewById(R.id.recyclerViewTopScores);
        // The list always has ten rows, so with three stored games the fourth row shows no score,
        // hence the trailing empty string.
        assertEquals(10, list.getAdapter().getItemCount());
        String[] scores = new String[4];
        for (int i = 0; i < 4; i++) {
            scores[i] = ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.topScore)).getText().toString();
        }
        assertEquals("32,16,8,", String.join(",", scores));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 carries a start-side drawable and shows 0 in its moves view for a game ended
        // before any swipe. Its date has three two-digit parts.
        assertNotNull(((TextView) first.findViewById(R.id.topScorePosition)).getCompoundDrawables()[0]);
        assertEquals("0", ((TextView) first.findViewById(R.id.topScoreMoves)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.topScoreDate)).getText().toString().matches("\\d\\d/\\d\\d/\\d\\d"));
        // Row 3 shows its rank as text.
        assertEquals("4", ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.topScorePosition)).getText().toString());
        // Rebinding row 0's view as position 3 removes the drawable, so the drawable follows the
        // bound position rather than staying on the view.
        list.getAdapter().onBindViewHolder(list.findViewHolderForAdapterPosition(0), 3);
        assertNull(((TextView) first.findViewById(R.id.topScorePosition)).getCompoundDrawables()[0]);
        pager.setCurrentItem(0);
        idle();
        RecyclerView other = activity.getSupportFragmentManager().findFragmentByTag("f0").requireView()
                .findViewById(R.id.recyclerViewTopScores);
        // The 3x3 page has no stored game, so its first row is empty.
        assertEquals("", ((TextView) other.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.topScore)).getText().toString());
        root.findViewById(R.id.tabScoresOk).performClick();
        idle();
        assertNull(dialog("TopScoresTabsDialogFragment"));
    }

    @Test
    public void backAsksBeforeExit() {
        activity.onBackPressed();
        idle();
        AlertDialog exit = (AlertDialog) dialog("ExitDialogFragment").requireDialog();
        // The exit dialog is titled with the app name, and neither button's text is white.
        assertEquals("app2048", shadowOf(exit).getTitle().toString());
        for (int button : new int[]{Dialog.BUTTON_NEGATIVE, Dialog.BUTTON_POSITIVE}) {
            assertNotEquals(Color.WHITE, exit.getButton(button).getCurrentTextColor());
        }
        // The negative button keeps the activity and the positive one finishes it.
        click(dialog("ExitDialogFragment"), Dialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        idle();
        click(dialog("ExitDialogFragment"), Dialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
