package app.adapter;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import b.l.b.p;

public class HomePagerAdapter extends FragmentStateAdapter {

    public HomePagerAdapter(p fa) {
        super(fa);
    }

    /**
     * The pager always has exactly four pages.
     */
    @Override
    public int getItemCount() {
        return 4;
    }
}
