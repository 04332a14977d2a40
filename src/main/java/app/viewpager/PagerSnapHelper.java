package app.viewpager;

import android.view.View;

import androidx.recyclerview.widget.e1_2;
import androidx.recyclerview.widget.t1_2;
import androidx.viewpager2.widget.ViewPager2;

/** Snap helper of the pager that finds no snap view while snapping is suppressed. */
public final class PagerSnapHelper extends e1_2 {
  public final ViewPager2 pager;

  public PagerSnapHelper(ViewPager2 pager) {
    super();
    this.pager = pager;
   }
  @Override
  public final View e(final t1_2 layoutManager) {
    var viewPager = this.pager;
    // While snapSuppressed is set, no view is returned as the snap target. The cast fails if p.d
    // is not a ScrollStateTracker.
    if (((ScrollStateTracker) viewPager.p.d).snapSuppressed) {
      return null;
     } 
    return super.e(layoutManager);
   }
  }
