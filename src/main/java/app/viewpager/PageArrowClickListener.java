package app.viewpager;

import android.view.View;

import accessibility.ViewFilter;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Accessibility page command: kind 0 moves the pager to the next page, other kinds to the
 * previous one, as long as user input is enabled.
 */
public final class PageArrowClickListener implements ViewFilter {
  public final int kind;
  public final PagerAccessibilityHelper owner;
  public PageArrowClickListener(PagerAccessibilityHelper pagerAccessibilityHelper, int kind) {
    super();
    this.kind = kind;
    this.owner = pagerAccessibilityHelper;
  }

  @Override
  public final boolean accept(View view) {
    switch (this.kind) {
      case 0: {
        var helper = this.owner;
        // The view passed in must be a ViewPager2, or the cast fails; the target is one past its
        // current item.
        int targetItem = ((ViewPager2) view).getCurrentItem() + 1;
        var viewPager = helper.pager;
        // When t is false nothing moves, yet true is still returned, so the action counts as
        // handled.
        if (viewPager.t) {
          viewPager.d(targetItem, true);
         }
         return true;
      }
      default: {
             var helper = this.owner;
             // Bounds are left to d; updateAccessibilityActions registers this handler only while
             // f is above 0.
             int targetItem = ((ViewPager2) view).getCurrentItem() - 1;
             var viewPager = helper.pager;
             if (viewPager.t) {
               viewPager.d(targetItem, true);
              }
              return true;
      }
     }
  }
}
