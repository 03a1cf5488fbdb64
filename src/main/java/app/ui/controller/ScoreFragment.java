/*
 * Inflates the score panel and binds its score text views. It then subscribes a TopScoreObserver
 * to the shared view model's score, so each new score refreshes both the current and the best
 * value. The view model is scoped to the activity, so every fragment of that activity sees the
 * same score. Nothing is observed when the arguments or the board size are missing.
 */
package app.ui.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ScoreBinding;
import app.model.StateViewModel;

import com.nr21.app2048.R;

public class ScoreFragment extends Fragment {
    public ScoreBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_score, container, false);
        // id is moved to each view just before its lookup, so the exception below reports the
        // first one that was absent.
        int id = R.id.currentScore;
        final TextView currentScore = rootView.findViewById(R.id.currentScore);
        if (currentScore != null) {
            id = R.id.highScore;
            final TextView highScore = rootView.findViewById(R.id.highScore);
            if (highScore != null) {
                id = R.id.textHighScore;
                final TextView textHighScore = rootView.findViewById(R.id.textHighScore);
                if (textHighScore != null) {
                    id = R.id.textScore;
                    final TextView textScore = rootView.findViewById(R.id.textScore);
                    if (textScore != null) {
                        final ScoreBinding binding = new ScoreBinding((RelativeLayout) rootView,
                                currentScore, highScore, textHighScore, textScore);
                        this.binding = binding;
                        return binding.root;
                    }
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment does not keep references to views that have already been
        // destroyed.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        if (args == null) return;
        final int dimension = args.getInt("dimension");
        // getInt yields 0 for an absent key, so a zero board size is treated as no board and no
        // observer is attached.
        if (dimension == 0) return;

        final StateViewModel viewModel = new ViewModelProvider(requireActivity())
                .get(StateViewModel.class);
        // The score live data is created lazily by the first observer
        if (viewModel.score == null) {
            viewModel.score = new MutableLiveData<>();
        }
        // Observing through the view lifecycle owner removes this observer when the view is
        // destroyed, before onDestroyView clears the binding the observer writes to.
        viewModel.score.observe(getViewLifecycleOwner(), new TopScoreObserver(this, dimension));
    }
}
