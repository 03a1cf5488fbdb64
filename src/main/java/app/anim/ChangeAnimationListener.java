/*
 * Restores a view after its translate-and-scale animation and reports the holder finished to the
 * owning RecyclerAnimator. On end it detaches itself, resets scale to 1, notifies the owner, drops
 * the holder from the owner's moveAnimations and triggers the owner's completion check. On cancel
 * it zeroes translation only on axes the animation moved and resets scale; the end callback that
 * follows a cancel does the bookkeeping.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class ChangeAnimationListener extends AnimatorListenerAdapter {

    public final RecyclerAnimator owner;
    public final RecyclerView.ViewHolder holder;
    /**
     * Offsets along each axis; zero marks an axis that was not animated, so a cancel leaves that
     * axis's translation alone.
     */
    public final int deltaX;
    public final View view;
    public final int deltaY;
    public final ViewPropertyAnimator animator;

    public ChangeAnimationListener(RecyclerAnimator owner, RecyclerView.ViewHolder holder, int deltaX, View view, int deltaY, ViewPropertyAnimator animator) {
        this.owner = owner;
        this.holder = holder;
        this.deltaX = deltaX;
        this.view = view;
        this.deltaY = deltaY;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Detached first because the view reuses one ViewPropertyAnimator across animations.
        this.animator.setListener(null);
        view.setScaleX(1f);
        view.setScaleY(1f);
        owner.dispatchAnimationFinished(holder);
        owner.moveAnimations.remove(holder);
        owner.dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Objects.requireNonNull(owner);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // With deltaX 0 and deltaY 12 only translationY is zeroed; translationX keeps whatever
        // value it held.
        if (deltaX != 0) {
            view.setTranslationX(0f);
        }
        if (deltaY != 0) {
            view.setTranslationY(0f);
        }
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
