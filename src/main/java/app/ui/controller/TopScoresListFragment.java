/*
 * Shows the stored top scores for one board size as a vertical list. onCreateView inflates the
 * layout and checks that the list and its header exist. onViewCreated then loads the saved entries
 * for the size given in the arguments and hands them to a TopScoreAdapter. The binding exists only
 * between onCreateView and onDestroyView.
 */
package app.ui.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TopScoreAdapter;
import app.ui.binding.TopScoresBinding;
import app.data.GameStateSnapshot;

import com.nr21.app2048.R;

import java.util.List;

import util.ScorePrefs;

public class TopScoresListFragment extends Fragment {
    public TopScoresBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_top_scores_list, container, false);
        final RelativeLayout root = (RelativeLayout) rootView;
        // id is set to each view before its lookup, so the exception below names whichever view
        // was not found.
        int id = R.id.recyclerViewTopScores;
        final RecyclerView recyclerView = rootView.findViewById(R.id.recyclerViewTopScores);
        if (recyclerView != null) {
            id = R.id.topScoresHeader;
            final LinearLayout topScoresHeader = rootView.findViewById(R.id.topScoresHeader);
            if (topScoresHeader != null) {
                final TopScoresBinding binding = new TopScoresBinding((RelativeLayout) rootView,
                        root, recyclerView, topScoresHeader);
                this.binding = binding;
                return binding.root;
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // Without arguments, the list gets no layout manager and no adapter, so it shows nothing.
        if (args == null) return;
        final int dimension = args.getInt("dimension");
        final List<GameStateSnapshot> topScores = ScorePrefs.loadTopScores(requireActivity(), dimension);

        final RecyclerView recyclerView = binding.recyclerView;
        // A RecyclerView lays out nothing until it has a layout manager, so the manager is set
        // before the adapter supplies rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(new TopScoreAdapter(topScores));
    }
}
