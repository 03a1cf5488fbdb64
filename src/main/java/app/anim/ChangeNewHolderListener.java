/*
 * Ends the animation of the incoming view in a change pair by putting it fully at rest and
 * reporting info.newHolder finished. Alpha, translation and scale are reset, the listener is
 * detached, the holder leaves the owner's changeAnimations and then the owner's completion check
 * runs. The same ChangeInfo also backs the outgoing side, handled by a separate listener.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class ChangeNewHolderListener extends AnimatorListenerAdapter {

    public final RecyclerAnimator owner;
    public final RecyclerAnimator.ChangeInfo info;
    public final ViewPropertyAnimator animator;
    public final View view;

    public ChangeNewHolderListener(RecyclerAnimator owner, RecyclerAnimator.ChangeInfo info, ViewPropertyAnimator animator, View view) {
        this.owner = owner;
        this.info = info;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Cleared so later animations started through this view's shared ViewPropertyAnimator do
        // not call back here.
        this.animator.setListener(null);
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        // Uses newHolder from the shared ChangeInfo, so the outgoing holder of that change is
        // untouched here.
        owner.dispatchAnimationFinished(info.newHolder);
        owner.changeAnimations.remove(info.newHolder);
        owner.dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationStart(Animator newAnimator) {
        Objects.requireNonNull(owner);
    }
}
