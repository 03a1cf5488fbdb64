package app.ui.binding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the main screen's root, pager, tab strip and OK button. The title view is accepted but
 * not stored, so it cannot be reached from here.
 */
public final class MainBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final Button okButton;

    public MainBinding(@NonNull RelativeLayout root, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabs, @NonNull Button okButton, @NonNull TextView title) {
        this.root = root;
        this.viewPager = viewPager;
        this.tabs = tabs;
        this.okButton = okButton;
    }
}
