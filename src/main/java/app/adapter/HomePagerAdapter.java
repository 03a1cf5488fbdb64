/*
 * Supplies a ViewPager2 with four pages, each a new TopScoresListFragment whose "dimension"
 * argument comes from its page index, so the pages cover board sizes 3 to 6.
 */
package app.adapter;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.controller.TopScoresListFragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class HomePagerAdapter extends FragmentStateAdapter {

    public HomePagerAdapter(FragmentActivity fa) {
        super(fa);
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    /**
     * Page p lists the top scores of the board of size p + 3, e.g. 4x4 on page 1.
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        final Fragment fragment = new TopScoresListFragment();
        // The size travels in the arguments Bundle, which the framework keeps when it recreates
        // the fragment.
        final Bundle args = new Bundle();
        args.putInt("dimension", position + 3);
        fragment.setArguments(args);
        return fragment;
    }
}
