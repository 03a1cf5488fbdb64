/*
 * Unlike DiffUtil.DiffResult, d keeps neither the callback nor the move flag and offers no
 * dispatch or position-conversion methods, so its user walks a, b and c itself.
 */
package b.q.c;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the package-private parts of recyclerview's DiffUtil that BoardAdapter.applyDiff
 * inlines (its search loop and its dispatch loop). No public API holds them, so this file gives
 * just what applyDiff reads and calls: boxes, snakes and diagonals for the search, and the result
 * with its item flags and postponed moves for the dispatch.
 */
public final class k {

    /** Diagonals in order of their start in the old list. */
    public static final Comparator<c> a = (one, two) -> one.a - two.a;

    /** A run of items that stand in both lists: old positions a.., new positions b.., c long. */
    public static final class c {
        public final int a;
        public final int b;
        public final int c;

        public c(int x, int y, int size) {
            a = x;
            b = y;
            c = size;
        }
    }

    /**
     * The diff: diagonals a, then per old item (b) and per new item (c) a flag in the low four
     * bits (1 same, 2 changed, 4 moved and changed, 8 moved) and the matching position above
     * them; e and f are the old and new list sizes.
     */
    public static final class d {
        public final List<c> a;
        public final int[] b;
        public final int[] c;
        public final int e;
        public final int f;

        public d(DiffUtil.Callback callback, List<c> diagonals, int[] oldFlags, int[] newFlags, boolean detectMoves) {
            a = diagonals;
            b = oldFlags;
            c = newFlags;
            e = callback.getOldListSize();
            f = callback.getNewListSize();
            Arrays.fill(b, 0);
            Arrays.fill(c, 0);
            // The dispatch walks from the end diagonal back to one at the start of both lists.
            if (diagonals.isEmpty() || diagonals.get(0).a != 0 || diagonals.get(0).b != 0) {
                diagonals.add(0, new c(0, 0, 0));
            }
            diagonals.add(new c(e, f, 0));
            for (c diagonal : diagonals) {
                for (int i = 0; i < diagonal.c; i++) {
                    int x = diagonal.a + i;
                    int y = diagonal.b + i;
                    int flag = callback.areContentsTheSame(x, y) ? 1 : 2;
                    b[x] = (y << 4) | flag;
                    c[y] = (x << 4) | flag;
                }
            }
            if (!detectMoves) {
                return;
            }
            // An old item left over and a new item left over that are the same item are a move.
            for (int x = 0; x < e; x++) {
                for (int y = 0; b[x] == 0 && y < f; y++) {
                    if (c[y] == 0 && callback.areItemsTheSame(x, y)) {
                        int flag = callback.areContentsTheSame(x, y) ? 8 : 4;
                        b[x] = (y << 4) | flag;
                        c[y] = (x << 4) | flag;
                    }
                }
            }
        }

        /**
         * Takes out the waiting half of a move: the update for position in its own list on the
         * given side. Each update waiting after it sits one place nearer the end (removal) or
         * one further (insertion) once that half is dispatched. Null when none waits.
         */
        public static e a(Collection<e> postponed, int position, boolean removal) {
            e found = null;
            for (Iterator<e> it = postponed.iterator(); it.hasNext(); ) {
                e update = it.next();
                if (found != null) {
                    update.b += removal ? -1 : 1;
                } else if (update.a == position && update.c == removal) {
                    found = update;
                    it.remove();
                }
            }
            return found;
        }
    }

    /** Half of a move seen first: position in its own list, position from the end, side. */
    public static final class e {
        public final int a;
        public int b;
        public final boolean c;

        public e(int position, int fromEnd, boolean removal) {
            a = position;
            b = fromEnd;
            c = removal;
        }
    }

    /** A box still to search: old positions a to b, new positions c to d. */
    public static final class f {
        public int a;
        public int b;
        public int c;
        public int d;

        public f() {
        }

        public f(int oldStart, int oldEnd, int newStart, int newEnd) {
            a = oldStart;
            b = oldEnd;
            c = newStart;
            d = newEnd;
        }

        /** Items of the new list in the box. */
        public int a() {
            return d - c;
        }

        /** Items of the old list in the box. */
        public int b() {
            return b - a;
        }
    }

    /** A path from (a, b) to (c, d) in the box, found searching backwards when e is set. */
    public static final class g {
        public int a;
        public int b;
        public int c;
        public int d;
        public boolean e;

        /** Length of its diagonal part. */
        public int a() {
            return Math.min(c - a, d - b);
        }
    }
}
