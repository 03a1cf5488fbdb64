/*
 * When the undo count changes, writes it into the undo button's label. It then asks the owner to
 * recompute its buttons from that count plus the view model's current ad-loaded and enabled
 * values.
 */
package app.ui.controller;

import androidx.lifecycle.Observer;

import app.model.StateViewModel;

import com.nr21.app2048.R;

public final class UndoCountObserver implements Observer<Integer> {
    public final GameTopFragment owner;
    public final StateViewModel viewModel;

    public UndoCountObserver(GameTopFragment owner, StateViewModel viewModel) {
        this.owner = owner;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Integer undoCount) {
        owner.binding.undoButton.setText(owner.getString(R.string.undo, undoCount));
        owner.updateButtons(
                viewModel.getAdLoaded().getValue(),
                undoCount,
                viewModel.getEnabled().getValue()
        );
    }
}
