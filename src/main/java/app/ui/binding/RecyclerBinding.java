/*
 * Groups a relative-layout root with two recycler views. The constructor also takes a second
 * relative layout but does not store it, so only the root and the two lists can be reached from
 * here.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView secondRecyclerView;

    public RecyclerBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout rootContainer, @NonNull RecyclerView recyclerView, @NonNull RecyclerView secondRecyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
    }
}
