package app.viewpager;

import android.view.View;

/**
 * Transformation applied to a page of the pager for its position.
 */
public interface PageTransformer {
  /**
   * Nothing is returned, so any effect has to be made on the page view itself.
   */
  void transformPage(View page, float position);
}
