package app.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.nr21.app2048.R;

import app.adapter.HomePagerAdapter;
import app.ui.binding.MainBinding;
import b.l.b.l;
import c.b.b.c.a0.e;

/**
 * Tabbed top-scores dialog; binding is valid only between S and T.
 */
public class TopScoresFragment extends l {

    public MainBinding binding;

    @Override
    public View S(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_top_scores_tabs, container, false);
        int id = R.id.pager;
        ViewPager2 viewPager = rootView.findViewById(id);
        if (viewPager != null) {
            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout != null) {
                id = R.id.tabScoresOk;
                Button button = rootView.findViewById(id);
                if (button != null) {
                    id = R.id.topScoreTitle;
                    TextView textView = rootView.findViewById(id);
                    if (textView != null) {
                        // Assumes the layout root is a RelativeLayout; any other root makes this
                        // cast throw ClassCastException.
                        RelativeLayout root = (RelativeLayout) rootView;
                        binding = new MainBinding(
                                root,
                                viewPager,
                                tabLayout,
                                button,
                                textView);
                        return root;
                    }
                }
            }
        }
        // id still holds the last lookup, so the message names the first missing view, e.g.
        // R.id.tabLayout if the pager was found.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public void e0() {
        N = true;
        Window window = C0().getWindow();
        window.setBackgroundDrawableResource(R.drawable.popup_background_inset);
        // Stretch the dialog to the full screen width
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    @Override
    public void i0(View view, Bundle savedInstanceState) {
        Bundle arguments = this.q;
        if (arguments != null) {
            // An absent key gives 0, so the first tab opens by default.
            int tabPosition = arguments.getInt("tab_position");
            HomePagerAdapter adapter = new HomePagerAdapter(o0());
            // The adapter must be set before the check below, or it throws.
            binding.viewPager.setAdapter(adapter);
            e mediator = new e(
                    binding.tabs,
                    binding.viewPager,
                    DefaultTabConfigurationStrategy.INSTANCE);
            // Attach the mediator that keeps the tabs and the pager in sync
            if (mediator.d) {
                throw new IllegalStateException("TabLayoutMediator is already attached");
            }
            // Assigns and tests in one step; the stored adapter is the one observed further down.
            if ((mediator.c_4 = binding.viewPager.getAdapter()) == null) {
                throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
            }
            // Marking attached before registering makes a second attach fail at the check above.
            mediator.d = true;
            e.c_2 pageChangeCallback = mediator.e = new e.c_2(binding.tabs);
            binding.viewPager.m.a.add(pageChangeCallback);
            e.d_2 tabSelectedListener = new e.d_2(binding.viewPager, true);
            mediator.f = tabSelectedListener;
            // Guards against registering the same tab listener twice.
            if (!binding.tabs.R.contains(tabSelectedListener)) {
                binding.tabs.R.add(tabSelectedListener);
            }
            e.a_2 adapterObserver = mediator.new a_2();
            mediator.g = adapterObserver;
            mediator.c_4.a.registerObserver(adapterObserver);
            mediator.a();
            // First aligns the tab indicator with the pager's current page, then moves it to the
            // requested tab.
            binding.tabs.l(binding.viewPager.getCurrentItem(), 0f, true, true);
            binding.tabs.l(tabPosition, 0f, true, true);
            // The pager follows the tab, so the content matches the selected tab.
            binding.viewPager.setCurrentItem(tabPosition);
            C0().setCanceledOnTouchOutside(false);
            binding.playButton.setOnClickListener(new CloseScoresListener(this));
        }
    }

    @Override
    public void T() {
        super.T();
        binding = null;
    }

}
