/*
 * One-shot global layout listener: on the first layout callback it unregisters itself from the
 * view's observer, then runs the action.
 */
package app.ads.view;

import android.view.View;
import android.view.ViewTreeObserver;

import callbacks.BannerClickListener;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final View view;
  public final BannerClickListener action;

  public LayoutListener(View view, BannerClickListener action) {
    this.view = view;
    this.action = action;
  }

  @Override
  public final void onGlobalLayout() {
     View view = this.view;
     // With a null observer it stays registered and skips the action.
     if(view.getViewTreeObserver() != null) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        action.invoke();
     }
  }
}
