/*
 * Resets a RecyclerView item's view once its appear animation stops and reports that item as
 * finished to the owning RecyclerAnimator. The end callback clears the listener, restores alpha
 * and scale to 1, notifies the owner, removes the holder from the owner's addAnimations and then
 * asks the owner to check for overall completion. A cancel only restores the view's properties;
 * Android follows a cancel with onAnimationEnd, which does the bookkeeping.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class AddAnimationListener extends AnimatorListenerAdapter {

    public final RecyclerAnimator owner;
    public final RecyclerView.ViewHolder holder;
    public final View view;
    public final ViewPropertyAnimator animator;

    public AddAnimationListener(RecyclerAnimator owner, RecyclerView.ViewHolder holder, View view, ViewPropertyAnimator animator) {
        this.owner = owner;
        this.holder = holder;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // view.animate() hands back the same ViewPropertyAnimator for a view each time, so the
        // listener is detached to keep a later animation of this view from calling back here.
        this.animator.setListener(null);
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        owner.dispatchAnimationFinished(holder);
        // The holder leaves addAnimations before dispatchFinishedWhenDone so that call runs
        // without it.
        owner.addAnimations.remove(holder);
        owner.dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Only throws NullPointerException if built with a null owner; start needs no other work.
        Objects.requireNonNull(owner);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
