/*
 * Keeps a relative-layout root and the recycler view that lists top scores. The constructor
 * accepts a second root layout and a header layout but stores neither, so this binding cannot
 * reach them.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class TopScoresBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RecyclerView recyclerView;

    public TopScoresBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout rootContainer, @NonNull RecyclerView recyclerView, @NonNull LinearLayout topScoresHeader) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
