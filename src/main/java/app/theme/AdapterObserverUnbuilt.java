// The branches of AdapterObserver whose code cannot be built yet (see build/excluded.txt and the README).
package app.theme;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;
import com.reddit.indicatorfastscroll.FastScrollerView;

import app.tabs.p_2;

// Forwards adapter changes to the target selected by kind.
public final class AdapterObserverUnbuilt extends RecyclerView.AdapterDataObserver
{
    /**
     * The kind picks the branch in every callback, and the target must be of the class that branch
     * casts to, or the cast throws ClassCastException.
     */
    public final int kind;
    /**
     * Both fields are final and set only in the constructor, so each observer serves one target
     * with one kind for its whole life.
     */
    public final Object target;

    public AdapterObserverUnbuilt(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 2 resets only on full changes and removals. Inserts, moves and range changes leave it
     * untouched.
     */
    public final void onChanged()
    {
        // Kind 0 has an empty case, and any kind with no case also matches nothing, so both return
        // without touching the target.
        switch (this.kind)
        {
            case 0:
                break;
            case 1:
                ((p_2)target)
                        .b();
                break;
            case 2:
                RecyclerViewFastScroller rv =
                        (RecyclerViewFastScroller)
                                target;
                rv.t = 0;
                rv.f = -1;
                break;
            case 3:
                ((FastScrollerView)
                        target).d();
                break;
        }
    }

    /**
     * Only kind 1 reacts. Kinds 2 and 3 ignore range changes that come without a payload.
     */
    public final void onItemRangeChanged(int positionStart, int itemCount)
    {
        switch (kind)
        {
            case 0:
                break;
            case 1:
                ((p_2)target)
                        .b();
                break;
        }
    }

    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload)
    {
        switch (kind)
        {
            // For kinds 0 and 2 the call ends in the two-argument overload, which has no case for
            // either, so a payload change does nothing for them.
            default:
                // RecyclerView's base implementation forwards to the two-argument overload above.
                super.onItemRangeChanged(positionStart, itemCount, payload);
                break;
            case 1:
                ((p_2)target).b();
                break;
            case 3:
                // Kind 3 handles payload range changes, inserts, moves and removals the same way,
                // by going through onChanged, which calls d on its target.
                onChanged();
                break;
        }
    }

    public final void onItemRangeInserted(int positionStart, int itemCount)
    {
        switch (kind)
        {
            case 1:
                ((p_2)target)
                        .b();
                break;
            case 3:
                onChanged();
                break;
        }
    }

    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount)
    {
        switch (kind)
        {
            case 0:
                break;
            case 1:
                ((p_2)target)
                        .b();
                break;
            case 3:
                onChanged();
                break;
        }
    }

    public final void onItemRangeRemoved(int positionStart, int itemCount)
    {
        switch (kind)
        {
            case 0:
                break;
            case 1:
                ((p_2)target)
                        .b();
                break;
            // These are the same two assignments as kind 2's branch in onChanged, so after a
            // removal or a full change t is 0 and f is -1.
            case 2:
                RecyclerViewFastScroller rv =
                        (RecyclerViewFastScroller)
                                target;
                rv.t = 0;
                rv.f = -1;
                break;
            case 3:
                onChanged();
                break;
        }
    }
}
