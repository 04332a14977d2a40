/*
 * Callback base whose methods are all empty, so subclasses override only the page events they
 * need.
 */
package app.viewpager;

public abstract class PageChangeCallback {
  public void onPageScrollStateChanged(int state) {}

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  public void onPageSelected(int position) {}
}
