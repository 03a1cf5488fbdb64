/*
 * Ends the animation of the outgoing view in a change pair and reports info.oldHolder finished to
 * the owning RecyclerAnimator. It resets alpha, scale and translation, detaches itself, removes
 * the holder from changeAnimations and then runs the owner's completion check. The incoming side
 * of the same ChangeInfo has its own listener.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class ChangeOldHolderListener extends AnimatorListenerAdapter {

    public final RecyclerAnimator owner;
    public final RecyclerAnimator.ChangeInfo info;
    public final ViewPropertyAnimator animator;
    public final View view;

    public ChangeOldHolderListener(RecyclerAnimator owner, RecyclerAnimator.ChangeInfo info, ViewPropertyAnimator animator, View view) {
        this.owner = owner;
        this.info = info;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Detached first so a later animate() on this view, which reuses the same animator, does
        // not reach this listener.
        this.animator.setListener(null);
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        owner.dispatchAnimationFinished(info.oldHolder);
        owner.changeAnimations.remove(info.oldHolder);
        owner.dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationStart(Animator newAnimator) {
        Objects.requireNonNull(owner);
    }
}
