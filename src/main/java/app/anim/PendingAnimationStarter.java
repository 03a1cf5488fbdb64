/*
 * Starts one queued batch of appear animations, each growing a holder's view to full scale and
 * opacity over the owner's add duration. Every holder is added to the owner's addAnimations before
 * its animation starts, and an AddAnimationListener later removes it. When all are started the
 * batch list is emptied and dropped from the owner's pendingAdditions.
 */
package app.anim;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class PendingAnimationStarter implements Runnable {

    public final RecyclerAnimator owner;
    /**
     * Holds RecyclerView.ViewHolder items; each element is cast to that type in run().
     */
    public final ArrayList pending;

    public PendingAnimationStarter(RecyclerAnimator owner, ArrayList pending) {
        this.owner = owner;
        this.pending = pending;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        Iterator animations = pending.iterator();
        while (animations.hasNext()) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) animations.next();
            View view = holder.itemView;
            ViewPropertyAnimator animator = view.animate();
            // Registered before start() so the holder is already tracked when the
            // AddAnimationListener removes it at the end.
            owner.addAnimations.add(holder);
            animator.scaleX(1F).scaleY(1F).alpha(1F)
                    .setDuration(owner.getAddDuration()).setListener(new AddAnimationListener(owner, holder, view, animator))
                    .start();
        }
        // The list is emptied only after the loop, since the iterator walks it.
        pending.clear();
        owner.pendingAdditions.remove(pending);
    }
}
