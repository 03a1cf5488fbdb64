package app.ui.fragment.dialog;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Shared stateless instance handed to the tab mediator in TopScoresFragment; it names each tab
 * for its board, 3x3 for the first page.
 */
public final class DefaultTabConfigurationStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public static final DefaultTabConfigurationStrategy INSTANCE = new DefaultTabConfigurationStrategy();

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        final int dimension = position + 3;
        tab.setText(dimension + "x" + dimension);
    }
}
