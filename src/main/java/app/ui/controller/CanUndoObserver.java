/*
 * Runs whenever the ad-loaded flag changes. It passes the new flag, together with the count and
 * enabled values read from the view model at that moment, to the owner's updateButtons, so the
 * button states are recomputed in one place.
 */
package app.ui.controller;

import androidx.lifecycle.Observer;

import app.model.StateViewModel;

public final class CanUndoObserver implements Observer<Boolean> {
    public final GameTopFragment owner;
    public final StateViewModel viewModel;

    public CanUndoObserver(GameTopFragment owner, StateViewModel viewModel) {
        this.owner = owner;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Boolean adLoaded) {
        owner.updateButtons(
                adLoaded,
                viewModel.getCount().getValue(),
                viewModel.getEnabled().getValue()
        );
    }
}
