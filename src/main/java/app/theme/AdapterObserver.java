/*
 * Observes a RecyclerView adapter. For kind 0 it scrolls a MyThemeFragment's grid back to the top
 * when items are inserted at the head. Other kinds and other adapter events do nothing.
 */
package app.theme;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.call.color.app.fragments.my_list.MyThemeFragment;

// Forwards adapter changes to the target selected by kind.
public final class AdapterObserver extends RecyclerView.AdapterDataObserver
{
    public final int kind;
    public final Object target;

    public AdapterObserver(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    public final void onItemRangeInserted(int positionStart, int itemCount)
    {
        switch (kind)
        {
            case 0:
                // Only an insert at position 0 with at least one item triggers the scroll; inserts
                // further down keep the current position.
                if ((positionStart == 0) && (itemCount
                        >= 1))
                {
                    GridLayoutManager fm =
                            ((MyThemeFragment)
                                    target)
                                    .getGridLayoutManager();
                    if (fm != null)
                    {
                        fm.scrollToPosition(0);
                    }
                }
                break;
        }
    }
}
