/*
 * Builds the game screen's bottom bar from its layout, binds the help and restart buttons, and
 * wires each one to a listener that shows one of the activity's dialogs. onCreateView must run
 * before onViewCreated, because onViewCreated reads the binding that onCreateView fills in.
 * onDestroyView clears the binding so it does not outlive the view.
 */
package app.ui.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.binding.ButtonPairBinding;

import com.nr21.app2048.GameActivity;
import com.nr21.app2048.R;

public class BottomBarFragment extends Fragment {
    public ButtonPairBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_game_bottom, container, false);
        // id always holds the view currently being looked up, so the exception below names the
        // first required view that was not found.
        int id = R.id.buttonGameHelp;
        final Button helpButton = rootView.findViewById(R.id.buttonGameHelp);
        if (helpButton != null) {
            id = R.id.buttonRestart;
            final Button restartButton = rootView.findViewById(R.id.buttonRestart);
            if (restartButton != null) {
                final ButtonPairBinding binding = new ButtonPairBinding(
                        (LinearLayout) rootView, helpButton, restartButton
                );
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
    public void onViewCreated(@NonNull View rootView, Bundle savedInstanceState) {
        // The cast requires the host to be a GameActivity; any other host throws
        // ClassCastException here.
        final GameActivity activity = (GameActivity) requireActivity();

        binding.restartButton.setOnClickListener(new RestartButtonListener(activity));
        binding.helpButton.setOnClickListener(new HelpButtonListener(activity));
    }
}
