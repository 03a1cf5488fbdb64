package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class RemoveAnimationListener extends AnimatorListenerAdapter {

    public final RecyclerAnimator owner;
    public final RecyclerView.ViewHolder holder;
    public final ViewPropertyAnimator animator;
    public final View view;

    public RemoveAnimationListener(RecyclerAnimator owner, RecyclerView.ViewHolder holder, ViewPropertyAnimator animator, View view) {
        this.owner = owner;
        this.holder = holder;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Detached because view.animate() hands back the same animator per view. A stale listener
        // would fire on later animations.
        this.animator.setListener(null);
        // The view may be recycled, so the faded alpha is reset before reuse.
        view.setAlpha(1f);
        owner.dispatchAnimationFinished(holder);
        // Removed before dispatchFinishedWhenDone, so that check no longer counts this holder as
        // running.
        owner.removeAnimations.remove(holder);
        owner.dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Objects.requireNonNull(owner);
    }
}
