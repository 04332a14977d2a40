package app.viewpager;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page change callback of a ViewPager2: kind 0 calls the pager back when scrolling becomes idle
 * and keeps the current item and accessibility actions up to date, other kinds move focus to the
 * inner view when a page is selected.
 */
public final class PagerPageCallback extends PageChangeCallback {
  public final int kind;
  public final ViewPager2 pager;
  public PagerPageCallback(ViewPager2 pager2, int kind) {
    super();
    this.kind = kind;
    this.pager = pager2;
  }

  @Override
  public final void onPageScrollStateChanged(int state) {
    switch(this.kind) {
      case 0:
        // Only state 0, the idle state, calls e(); every other state is ignored.
        if (state == 0) {
          this.pager.e();
         } 
         return;
      default:
         return;
    }
  }

  @Override
  public final void onPageSelected(int position) {
    switch (this.kind) {
      case 0:
        var selectedPager = this.pager;
        // The accessibility actions are refreshed only when f actually changes, so selecting the
        // page f already holds does nothing.
        if (selectedPager.f != position) {
          selectedPager.f = position;
          selectedPager.v.updateAccessibilityActions();
        } 
        return;
      default:
        ViewPager2 focusedPager = this.pager;
        // Focus is cleared first, and only if the pager still holds focus afterwards is it passed
        // to l with argument 2.
        focusedPager.clearFocus();
        if (focusedPager.hasFocus()){
         focusedPager.l.requestFocus(2);
        } 
     }
  }
}
