package app.viewpager;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import accessibility.NodeInfo;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b2_2;
import androidx.recyclerview.widget.i2_2;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Layout manager of the pager. It ignores requests to scroll a child rectangle into view and
 * reserves offscreen space for the pages kept by the offscreen page limit.
 */
public final class PagerLayoutManager extends LinearLayoutManager {
  public final ViewPager2 pager;

  public PagerLayoutManager(ViewPager2 pager) {
    super(1);
    this.pager = pager;
   }

  /**
   * If there is a request to scroll to a specific View, ignore it and don't scroll.
   */
  @Override
  public final boolean v0(RecyclerView recyclerView, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
     // Returning false reports that nothing scrolled, so the child stays where it is.
     return false;
   }

  @Override
  public final void L0(i2_2 state, int[] extraLayoutSpace) {
    int pageLimit = pager.getOffscreenPageLimit();
    if (pageLimit == -1) {
      // Without an offscreen page limit the default extra layout space is used
      super.L0(state, extraLayoutSpace);
      return;
    }
    // Pages kept on each side times the page size; for example, a limit of 2 with 1080-pixel pages
    // gives 2160 pixels.
    final int offscreenSpace = pageLimit * pager.getPageSize();
    // Both slots of the array get the same amount, so the extra space is the same on both sides.
    extraLayoutSpace[0] = offscreenSpace;
    extraLayoutSpace[1] = offscreenSpace;
  }

  @Override
  public final void e0(b2_2 recycler,
      i2_2 state, View host, NodeInfo accessibilityNodeInfo) {
    // Super is not called, so the default item info is replaced by what populateItemInfo sets.
    pager.v.populateItemInfo(host, accessibilityNodeInfo);
  }

  @Override
  public final void c0(b2_2 recycler,
      i2_2 state, NodeInfo info) {
    super.c0(recycler, state, info);
    // getClass() has no effect here beyond throwing NullPointerException when v is null; the node
    // keeps what super built.
    pager.v.getClass();
  }

  @Override
  public final boolean q0(b2_2 recycler, i2_2 state, int action, Bundle args) {
    // getClass() only throws NullPointerException when v is null; the action itself is handled by
    // super.
    pager.v.getClass();
    return super.q0(recycler, state, action, args);
  }
}
