/*
 * Inner list of the pager that routes accessibility details through the helper. Accessibility
 * events report the page f as both their from and to index, and populateEvent then sets the pager
 * as the source and a ViewPager class name.
 */
package app.viewpager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/** Inner RecyclerView of the pager; it ignores touch events while user input is disabled */
public final class PagerRecyclerView extends RecyclerView {
  public final ViewPager2 pager;
   public PagerRecyclerView(ViewPager2 pager2, final Context context) {
    super(context, null);
    this.pager = pager2;
   }
  @Override
  public final CharSequence getAccessibilityClassName() {
    this.pager.v.getClass();
    return super.getAccessibilityClassName();
  }
  @Override
  public final void onInitializeAccessibilityEvent(AccessibilityEvent event) {
    super.onInitializeAccessibilityEvent(event);
    var viewPager = this.pager;
    // From and to are the same page, so page 3 is reported as the range 3 to 3.
    event.setFromIndex(viewPager.f);
    event.setToIndex(viewPager.f);
    viewPager.v.populateEvent(event);
   }
  @Override
  public final boolean onInterceptTouchEvent(MotionEvent e) {
    // Because && short-circuits, the superclass never sees the touch while t is false, and the
    // event is neither intercepted nor consumed.
    return this.pager.t && super.onInterceptTouchEvent(e);
   }
  @Override
  public final boolean onTouchEvent(MotionEvent e) {
    return this.pager.t && super.onTouchEvent(e);
   }
  }
