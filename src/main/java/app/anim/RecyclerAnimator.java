/*
 * Runs the board's item animations in two phases. RecyclerView's animateRemove, animateAdd,
 * animateMove and animateChange calls only prepare each view and queue its holder.
 * runPendingAnimations then starts the removes, moves and changes together, and posts the adds to
 * start after the longest of them. A started holder sits in one of the running lists until its
 * listener takes it out, and a posted add batch sits in pendingAdditions until its starter runs.
 * endAnimation and endAnimations cut work short: queued holders are reset and reported finished at
 * once, running ones are cancelled, and RecyclerView is told all is over once every list is empty.
 */
package app.anim;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

/**
 * Item animator of the game board. Removed tiles fade out, moved tiles slide from their old cell,
 * changed tiles cross-fade, and added tiles grow from nothing once the others are done.
 */
public class RecyclerAnimator extends SimpleItemAnimator {

    /**
     * One change waiting to run. A holder is set to null once its half has been ended early.
     */
    public static class ChangeInfo {

        /**
         * oldHolder's view fades out and newHolder's view fades in; newHolder can also be null
         * from the start when animateChange gets no new holder.
         */
        public RecyclerView.ViewHolder oldHolder;
        public RecyclerView.ViewHolder newHolder;
        /**
         * Layout positions before (from) and after (to) the change; startChange slides the old
         * view by their difference.
         */
        public int fromX;
        public int fromY;
        public int toX;
        public int toY;

        public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    // Recorded by the animateX calls, started by runPendingAnimations. A pending move keeps its
    // offset in the view's translation, so only the holder is stored.
    public final ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    /**
     * Holders from animateAdd, already made transparent and scaled to 0.
     */
    public final ArrayList<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> pendingMoves = new ArrayList<>();
    /**
     * A ChangeInfo stays here until it is started, or until endAnimation has set both its holders
     * to null.
     */
    public final ArrayList<ChangeInfo> pendingChanges = new ArrayList<>();

    // Add batches handed to a PendingAnimationStarter that has not run yet. The starter removes
    // its batch when it runs.
    public final ArrayList<ArrayList<RecyclerView.ViewHolder>> pendingAdditions = new ArrayList<>();

    // Holders whose animation is running. Each listener removes its holder when it ends.
    public final ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Ending first means a holder that is already queued or running is finished before it is
        // queued again. Returning true asks RecyclerView for a later runPendingAnimations call,
        // which starts the fade.
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // As in animateRemove, any earlier animation of this holder is finished before the view is
        // prepared.
        endAnimation(holder);
        // The new tile stays invisible until its batch starts growing it.
        View view = holder.itemView;
        view.setAlpha(0f);
        view.setScaleX(0f);
        view.setScaleY(0f);
        pendingAdds.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // A move cut short continues from where the view is drawn, not from its layout position.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        // endAnimation runs only after the translation has been read, because finishing or
        // cancelling the holder resets the view.
        endAnimation(holder);
        // Example: a tile laid out at x 100 before and 300 after, with no offset, gives deltaX 200
        // and translationX -200, so it is drawn at 100 again. If an earlier move left it at
        // translationX -50 while laid out at 300, a new move to 0 starts from 250, gives deltaX
        // -250 and translationX 250, and it stays drawn at 250.
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        if (deltaX == 0 && deltaY == 0) {
            // With no distance to cover, the holder is reported finished at once, and false tells
            // RecyclerView that this call needs no runPendingAnimations.
            dispatchAnimationFinished(holder);
            return false;
        }
        // The view is put back at its old place. The move animates the translation to 0.
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        pendingMoves.add(holder);
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        if (oldHolder == newHolder) {
            // One holder kept its view: only its position can change.
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        // The old view keeps its drawn offset and alpha, so an interrupted animation does not
        // jump.
        View oldView = oldHolder.itemView;
        float translationX = oldView.getTranslationX();
        float translationY = oldView.getTranslationY();
        float alpha = oldView.getAlpha();
        endAnimation(oldHolder);
        oldView.setTranslationX(translationX);
        oldView.setTranslationY(translationY);
        oldView.setAlpha(alpha);
        // With no new holder, only the old view animates.
        if (newHolder != null) {
            // The new view starts invisible, drawn where the old one is.
            endAnimation(newHolder);
            View newView = newHolder.itemView;
            // The old view is drawn at fromX + translationX and the new one is laid out at toX.
            // Example: from 100 with an offset of 20, going to 300, gives translationX -180, so
            // the new view is drawn at 120, on top of the old one.
            newView.setTranslationX(fromX + translationX - toX);
            newView.setTranslationY(fromY + translationY - toY);
            newView.setAlpha(0f);
        }
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // The flags are read before the queues are cleared; they decide both the early return and
        // the delay before the adds.
        boolean removals = !pendingRemovals.isEmpty();
        boolean moves = !pendingMoves.isEmpty();
        boolean changes = !pendingChanges.isEmpty();
        boolean additions = !pendingAdds.isEmpty();
        if (!removals && !moves && !changes && !additions) {
            return;
        }
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            startRemove(holder);
        }
        pendingRemovals.clear();
        for (RecyclerView.ViewHolder holder : pendingMoves) {
            startMove(holder);
        }
        pendingMoves.clear();
        for (ChangeInfo info : pendingChanges) {
            startChange(info);
        }
        pendingChanges.clear();
        if (additions) {
            // New tiles appear after the removes, and after the moves and changes that run with
            // them.
            ArrayList<RecyclerView.ViewHolder> batch = new ArrayList<>(pendingAdds);
            pendingAdds.clear();
            // The same list object goes into pendingAdditions and to the starter, so a holder that
            // endAnimation takes out of pendingAdditions is also gone from what the starter grows.
            pendingAdditions.add(batch);
            PendingAnimationStarter starter = new PendingAnimationStarter(this, batch);
            // Example: with removes of 120 ms, moves of 250 ms and no changes, the adds start
            // after 250 ms. With only adds queued the delay is 0 and they start right away.
            long delay = Math.max(removals ? getRemoveDuration() : 0,
                    Math.max(moves ? getMoveDuration() : 0, changes ? getChangeDuration() : 0));
            if (delay > 0) {
                // Any view of the batch can carry the post. The batch is never empty here, because
                // additions was true.
                batch.get(0).itemView.postOnAnimationDelayed(starter, delay);
            } else {
                starter.run();
            }
        }
    }

    /**
     * Fades a removed view out.
     */
    private void startRemove(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        ViewPropertyAnimator animator = view.animate();
        // The holder is listed before start, so isRunning reports true for the whole fade.
        removeAnimations.add(holder);
        animator.alpha(0f).setDuration(getRemoveDuration())
                .setListener(new RemoveAnimationListener(this, holder, animator, view))
                .start();
    }

    /**
     * Slides a moved view from its old place (its current translation) to its new one.
     */
    private void startMove(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // Reads the offset that animateMove left on the view. An axis with no offset is not
        // animated.
        int deltaX = -(int) view.getTranslationX();
        int deltaY = -(int) view.getTranslationY();
        ViewPropertyAnimator animator = view.animate();
        if (deltaX != 0) {
            animator.translationX(0f);
        }
        if (deltaY != 0) {
            animator.translationY(0f);
        }
        moveAnimations.add(holder);
        animator.setDuration(getMoveDuration())
                .setListener(new ChangeAnimationListener(this, holder, deltaX, view, deltaY, animator))
                .start();
    }

    /**
     * Moves the old view to the new place while fading it out, and fades the new view in there.
     */
    private void startChange(ChangeInfo info) {
        // A holder that endAnimation set to null is skipped, and the other half still runs.
        if (info.oldHolder != null) {
            View view = info.oldHolder.itemView;
            ViewPropertyAnimator animator = view.animate();
            changeAnimations.add(info.oldHolder);
            // The translation is relative to the old view's layout at from, so a translation of
            // toX - fromX lands it on the new cell.
            animator.translationX(info.toX - info.fromX).translationY(info.toY - info.fromY).alpha(0f)
                    .setDuration(getChangeDuration())
                    .setListener(new ChangeOldHolderListener(this, info, animator, view))
                    .start();
        }
        if (info.newHolder != null) {
            View view = info.newHolder.itemView;
            ViewPropertyAnimator animator = view.animate();
            changeAnimations.add(info.newHolder);
            animator.translationX(0f).translationY(0f).alpha(1f)
                    .setDuration(getChangeDuration())
                    .setListener(new ChangeNewHolderListener(this, info, animator, view))
                    .start();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // A running animation is cancelled. Its listener resets the view and does the
        // bookkeeping.
        holder.itemView.animate().cancel();
        // A pending one never started: the view is reset and the holder finished here.
        if (pendingRemovals.remove(holder)) {
            finishPending(holder);
        }
        if (pendingMoves.remove(holder)) {
            finishPending(holder);
        }
        if (pendingAdds.remove(holder)) {
            finishPending(holder);
        }
        // The loop runs backwards so that removing an emptied batch by index does not skip the
        // next batch.
        for (int i = pendingAdditions.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> batch = pendingAdditions.get(i);
            if (batch.remove(holder)) {
                finishPending(holder);
                if (batch.isEmpty()) {
                    pendingAdditions.remove(i);
                }
            }
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            ChangeInfo info = pendingChanges.get(i);
            // Only the matching half is cleared; the ChangeInfo stays while its other half can
            // still run.
            if (info.oldHolder == holder) {
                info.oldHolder = null;
                finishPending(holder);
            }
            if (info.newHolder == holder) {
                info.newHolder = null;
                finishPending(holder);
            }
            if (info.oldHolder == null && info.newHolder == null) {
                pendingChanges.remove(i);
            }
        }
        // Reports the end of all animations only if nothing else is queued or running.
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        // Pending animations are finished without running.
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            finishPending(holder);
        }
        pendingRemovals.clear();
        for (RecyclerView.ViewHolder holder : pendingMoves) {
            finishPending(holder);
        }
        pendingMoves.clear();
        for (RecyclerView.ViewHolder holder : pendingAdds) {
            finishPending(holder);
        }
        pendingAdds.clear();
        for (ArrayList<RecyclerView.ViewHolder> batch : pendingAdditions) {
            for (RecyclerView.ViewHolder holder : batch) {
                finishPending(holder);
            }
            // Emptied, so its starter finds nothing to do if it still runs.
            batch.clear();
        }
        pendingAdditions.clear();
        for (ChangeInfo info : pendingChanges) {
            if (info.oldHolder != null) {
                finishPending(info.oldHolder);
            }
            if (info.newHolder != null) {
                finishPending(info.newHolder);
            }
        }
        pendingChanges.clear();
        // Running animations are cancelled. The listeners remove their holders, so copies are
        // iterated.
        cancelAll(addAnimations);
        cancelAll(removeAnimations);
        cancelAll(moveAnimations);
        cancelAll(changeAnimations);
        dispatchFinishedWhenDone();
    }

    private void finishPending(RecyclerView.ViewHolder holder) {
        // The view is reset before the holder is reported, so RecyclerView gets it back at rest.
        resetView(holder.itemView);
        dispatchAnimationFinished(holder);
    }

    private static void cancelAll(ArrayList<RecyclerView.ViewHolder> running) {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            holder.itemView.animate().cancel();
        }
    }

    /**
     * Puts every property this animator touches back to its resting value.
     */
    private static void resetView(View view) {
        // These are the values that the add, remove, move and change animations start from or end
        // at.
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    @Override
    public boolean isRunning() {
        // pendingAdditions counts too, so the delay before adds start growing still reads as
        // running.
        return !pendingRemovals.isEmpty() || !pendingAdds.isEmpty() || !pendingMoves.isEmpty()
                || !pendingChanges.isEmpty() || !pendingAdditions.isEmpty()
                || !addAnimations.isEmpty() || !removeAnimations.isEmpty()
                || !moveAnimations.isEmpty() || !changeAnimations.isEmpty();
    }

    /**
     * Tells RecyclerView that all animations are over, once nothing is running or pending.
     */
    public void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
