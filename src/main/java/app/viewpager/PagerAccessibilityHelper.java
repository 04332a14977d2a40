/*
 * Keeps the pager's accessibility view in step with its adapter and current page.
 * attachRecyclerView must run before registerAdapterObserver, because it creates the
 * PagerDataObserver that registration hands to the adapter. Until then that field is null.
 * populateCollectionInfo and updateAccessibilityActions offer backward and forward movement only
 * for a non-empty adapter while the pager's t flag is set. They compare against f, which
 * PagerPageCallback sets to the selected position. The two PageArrowClickListeners carry out the
 * page left, right, up and down actions, and performScrollAction handles the generic scroll
 * actions.
 */
package app.viewpager;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.CollectionItemInfo;
import accessibility.NodeInfo;
import accessibility.ScrollAction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t1_2;
import androidx.viewpager2.widget.ViewPager2;

import java.util.WeakHashMap;

import provider.PagerAccessibilityProvider;
import views.ViewTagCache;

/** Accessibility support of the pager: collection info, page actions and scroll events. */
public final class PagerAccessibilityHelper extends PagerAccessibilityProvider {
  /**
   * Serves as the source of populated events and the view that carries the page actions.
   */
  public final ViewPager2 pager;
  /**
   * Kind 0 moves to the current item plus one; the kind 1 listener below moves to the current item
   * minus one.
   */
  public final PageArrowClickListener nextClickListener;
  public final PageArrowClickListener prevClickListener;
  /**
   * Null until attachRecyclerView runs.
   */
  public PagerDataObserver dataObserver;

   public PagerAccessibilityHelper(ViewPager2 pager) {
    super(pager);
    nextClickListener = new PageArrowClickListener(this, 0);
    prevClickListener = new PageArrowClickListener(this, 1);
    this.pager = pager;
   }
   /**
    * Refreshes the actions first, so they match the new adapter even when it is null. Only a
    * non-null adapter is then registered.
    */
   public final void registerAdapterObserver(RecyclerView.Adapter adapter) {
    this.updateAccessibilityActions();
    if (adapter != null) {
      adapter.registerAdapterDataObserver(this.dataObserver);
     } 
  }
  public final void unregisterAdapterObserver(RecyclerView.Adapter adapter) {
    if (adapter != null) {
      adapter.unregisterAdapterDataObserver(this.dataObserver);
     } 
  }

  public final void attachRecyclerView(RecyclerView recyclerView) {
    WeakHashMap viewCache = ViewTagCache.cache;
    // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so the inner list is hidden and the pager is the
    // accessible node.
    recyclerView.setImportantForAccessibility(2);
    dataObserver = new PagerDataObserver(this, 1);
    View pagerView = this.pager;
    // Only the automatic setting (0) is raised to yes (1); an explicit setting already on the
    // pager is kept.
    if (pagerView.getImportantForAccessibility() == 0) {
      pagerView.setImportantForAccessibility(1);
     } 
  }

  /**
   * A vertical pager (orientation 1) is described as one column of pages, any other orientation as
   * one row. For example, five pages laid out horizontally give 1 row and 5 columns. Without an
   * adapter both counts are 0.
   */
  public final void populateCollectionInfo(AccessibilityNodeInfo result) {
    int columnCount;
    int rowCount;
    var viewPager = this.pager;
    if (viewPager.getAdapter() != null) {
      if (viewPager.getOrientation() == 1) {
        rowCount = viewPager.getAdapter().getItemCount();
        columnCount = 1;
       } else {
        columnCount = viewPager.getAdapter().getItemCount();
        rowCount = 1;
       } 
     } else {
      rowCount = 0;
      columnCount = 0;
     }
    result.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_NONE));
    RecyclerView.Adapter adapter = viewPager.getAdapter();
    if (adapter != null) {
      int itemCount = adapter.getItemCount();
      // With f at 0 and 5 items only forward is added, and with f at 4 only backward. An empty
      // adapter or a cleared t flag adds neither and does not mark the node scrollable here.
      if (itemCount != 0 && viewPager.t) {
        if (viewPager.f > 0) {
          result.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
         } 
        if (viewPager.f < itemCount - 1) {
          result.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
         } 
        result.setScrollable(true);
       }
     }
  }

  /**
   * Places the page by the value t1_2.L returns for it: as the row index when vertical, or as the
   * column index when horizontal. The other index stays 0 and both spans are 1.
   */
  public final void populateItemInfo(View page, NodeInfo result) {
    int columnIndex = 0;
    int rowIndex = 0;
    var viewPager = this.pager;
    if (viewPager.getOrientation() == 1) {
      viewPager.i.getClass();
      rowIndex = t1_2.L(page);
     } 
    if (viewPager.getOrientation() == 0) {
      viewPager.i.getClass();
      columnIndex = t1_2.L(page);
     } 
    result.setCollectionItemInfo(CollectionItemInfo.obtain(rowIndex, 1, columnIndex, 1, false));
  }

  /**
   * Accepts only ACTION_SCROLL_BACKWARD (8192) and ACTION_SCROLL_FORWARD (4096); any other id
   * throws IllegalStateException.
   */
  public final void performScrollAction(int action, Bundle arguments) {
    if (action != 8192 && action != 4096) {
      throw new IllegalStateException();
     } 
    var viewPager = this.pager;
    // The action variable is reused as the target index: backward targets the current item minus
    // one, forward the current item plus one. With current item 2, forward targets 3.
    if (action != 8192) {
      action = viewPager.getCurrentItem() + 1;
     } else {
      action = viewPager.getCurrentItem() - 1;
     } 
    // Does nothing while t is false.
    if (viewPager.t) {
      viewPager.d(action, true);
     } 
  }

  public final void populateEvent(AccessibilityEvent event) {
    event.setSource(this.pager);
    // The event carries the classic ViewPager class name rather than this widget's own.
    event.setClassName("androidx.viewpager.widget.ViewPager");
  }

  /**
   * Removes all four page actions, sending a state-change notice after each removal, and then
   * re-adds only those that apply now. This keeps an action from outliving a change of adapter,
   * page or t flag. The early returns leave no page actions when there is no adapter, no items, or
   * t is false.
   */
  public final void updateAccessibilityActions() {
    var viewPager = this.pager;
    ViewTagCache.removeAction(android.R.id.accessibilityActionPageLeft, viewPager);
    ViewTagCache.notifyStateChanged(0, viewPager);
    ViewTagCache.removeAction(android.R.id.accessibilityActionPageRight, viewPager);
    ViewTagCache.notifyStateChanged(0, viewPager);
    ViewTagCache.removeAction(android.R.id.accessibilityActionPageUp, viewPager);
    ViewTagCache.notifyStateChanged(0, viewPager);
    ViewTagCache.removeAction(android.R.id.accessibilityActionPageDown, viewPager);
    ViewTagCache.notifyStateChanged(0, viewPager);
    if (viewPager.getAdapter() == null) {
      return;
     }
    int itemCount = viewPager.getAdapter().getItemCount();
    if (itemCount == 0) {
      return;
     }
    if (!viewPager.t) {
      return;
     }
    if (viewPager.getOrientation() == 0) {
      // In right-to-left layouts the next page lies to the left
      boolean rtl = viewPager.i.F() == 1;
      int nextAction = rtl ? android.R.id.accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;
      int prevAction = rtl ? android.R.id.accessibilityActionPageRight : android.R.id.accessibilityActionPageLeft;
          // With 3 items, f at 0 adds only the next action and f at 2 adds only the previous one.
          if ( viewPager.f < itemCount - 1) {
                  ViewTagCache.replaceAction(viewPager, new ScrollAction(nextAction), this.nextClickListener);
                  } 
          if ( viewPager.f > 0) {
              ViewTagCache.replaceAction(viewPager, new ScrollAction(prevAction), this.prevClickListener);
                 } 
           return;
    } 
    // Vertical layouts map the next page to page down and the previous page to page up.
    if (viewPager.f < itemCount - 1) {
      ViewTagCache.replaceAction(viewPager, new ScrollAction(android.R.id.accessibilityActionPageDown), this.nextClickListener);
     } 
    if (viewPager.f > 0) {
      ViewTagCache.replaceAction(viewPager, new ScrollAction(android.R.id.accessibilityActionPageUp), this.prevClickListener);
     }
     }

 }
