/*
 * Shows top scores in a full-width dialog built around a pager whose tabs are labelled by board
 * size. onCreateView inflates the layout, finds the pager, tab strip, OK button and title, and
 * packs them into a MainBinding; onViewCreated then uses that binding to set a HomePagerAdapter,
 * link tabs and pages through TabLayoutMediator, and open the page named by the tab_position
 * argument. onResume restyles the window each time the dialog comes back to the foreground, and
 * onDestroyView drops the binding.
 */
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
import com.google.android.material.tabs.TabLayoutMediator;
import com.nr21.app2048.R;

import app.adapter.HomePagerAdapter;
import app.ui.binding.MainBinding;
import androidx.fragment.app.DialogFragment;

/**
 * Tabbed top-scores dialog; binding is valid only between onCreateView and onDestroyView.
 */
public class TopScoresFragment extends DialogFragment {

    /**
     * Holds the views found in onCreateView; onViewCreated depends on it being set first.
     */
    public MainBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_top_scores_tabs, container, false);
        // id always holds the ID last looked up, so the exception below names the first missing
        // view; if the tab strip is absent, id is R.id.tabLayout when the throw runs.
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
                        // The layout's root must be a RelativeLayout or this cast throws.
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
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // requireDialog throws if the fragment is used without a dialog.
        Window window = requireDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.popup_background_inset);
        // Stretch the dialog to the full screen width
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without arguments nothing is wired: no adapter, no tabs, and the OK button has no
        // listener.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent, which opens the first tab, labelled 3x3.
            int tabPosition = arguments.getInt("tab_position");
            HomePagerAdapter adapter = new HomePagerAdapter(requireActivity());
            // The adapter must be set before attach() below, or it throws.
            binding.viewPager.setAdapter(adapter);
            TabLayoutMediator mediator = new TabLayoutMediator(
                    binding.tabs,
                    binding.viewPager,
                    DefaultTabConfigurationStrategy.INSTANCE);
            // Attach the mediator that keeps the tabs and the pager in sync
            mediator.attach();
            // The first call syncs the indicator to the pager's current page, the second moves it
            // to the requested tab.
            binding.tabs.setScrollPosition(binding.viewPager.getCurrentItem(), 0f, true, true);
            binding.tabs.setScrollPosition(tabPosition, 0f, true, true);
            // Moves the pager itself to match the indicator.
            binding.viewPager.setCurrentItem(tabPosition);
            requireDialog().setCanceledOnTouchOutside(false);
            // OK dismisses this fragment rather than just its dialog.
            binding.okButton.setOnClickListener(new CloseScoresListener(this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views after they are destroyed; any use of binding after this throws.
        binding = null;
    }

}
