/*
 * Funnels all five item-range notifications (change with or without payload, insert, move and
 * remove) into the single abstract onChanged. Positions and counts are dropped, so a subclass
 * reacts to any edit as a whole change.
 */
package app.viewpager;

import androidx.recyclerview.widget.RecyclerView;

/** Reports every change of the adapter's items as a plain change. */
public abstract class SimpleAdapterObserver extends RecyclerView.AdapterDataObserver {

  private SimpleAdapterObserver() {}

  /**
   * The int argument is ignored. Because the no-argument constructor is private, this is the
   * constructor subclasses must call.
   */
  public SimpleAdapterObserver(int unused) {}

  @Override
  public final void onItemRangeChanged(int positionStart, int itemCount) {
    this.onChanged();
  }

  @Override
  public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
    this.onChanged();
  }

  @Override
  public abstract void onChanged();

  @Override
  public final void onItemRangeInserted(int positionStart, int itemCount) {
    this.onChanged();
  }

  @Override
  public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
    this.onChanged();
  }

  @Override
  public final void onItemRangeRemoved(int positionStart, int itemCount) {
    this.onChanged();
  }
}
