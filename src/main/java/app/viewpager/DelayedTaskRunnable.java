/*
 * Deferred work whose kind decides how target is cast and used. Kind 0 calls l0 with position on a
 * RecyclerView. Kind 1 calls cancel with position on the SystemForegroundService's g field. Kind 2
 * returns without lasting effect, and any throwable in that branch is caught. Any other kind calls
 * l0 with position on the MaterialCalendar's k field.
 */
package app.viewpager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import results.ResultHolder;

import com.google.android.material.datepicker.MaterialCalendar;

/** Runs one of several deferred actions, chosen by kind, on the given target. */
public final class DelayedTaskRunnable implements Runnable{
    public final int position;
    public final Object target;
    public final int kind;
    public DelayedTaskRunnable(final int n, int kind, final Object o) {
        super();
        this.kind = kind;

        this.target = o;
        this.position = n;
    }
    /**
     * Shorthand for kind 0 with a RecyclerView target.
     */
    public DelayedTaskRunnable(final int n, final RecyclerView recyclerView) {
        super();
        this.kind = 0;
        this.position = n;
        this.target = recyclerView;
    }

    @Override
    public final void run() {
        // The target is cast per branch, so it must match the kind chosen at construction or run
        // fails with a ClassCastException.
        switch (this.kind) {
            default:
                ((MaterialCalendar) this.target).k.l0(this.position);
                return;
            case 2:
                try {
                    ((ResultHolder) this.target).getClass();
                    throw null;
                }
                catch (final Throwable t) {
                    return;
                }
            case 1:
                ((SystemForegroundService) this.target).g.cancel(this.position);
                return;
            case 0:
                ((RecyclerView) this.target).l0(this.position);
                return;
        }
    }
}
