package app.ui.controller;

import androidx.lifecycle.Observer;

import app.model.StateViewModel;

/**
 * Passes the new flag on together with the current adLoaded and count values. Those values may
 * still be null if never set.
 */
public final class RedoObserver implements Observer<Boolean> {
    public final GameTopFragment owner;
    public final StateViewModel viewModel;

    public RedoObserver(GameTopFragment owner, StateViewModel viewModel) {
        this.owner = owner;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Boolean enabled) {
        owner.updateButtons(
                viewModel.getAdLoaded().getValue(),
                viewModel.getCount().getValue(),
                enabled
        );
    }
}
