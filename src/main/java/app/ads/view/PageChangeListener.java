/*
 * Adapts ViewPager page changes to one callback: each page selection passes the new position to
 * onPageSelectedAction, while scroll and scroll-state events are ignored.
 */
package app.ads.view;

import androidx.viewpager.widget.ViewPager;

import callbacks.ClickAction;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ClickAction onPageSelectedAction;

    public PageChangeListener(ClickAction onPageSelectedAction) {
        this.onPageSelectedAction = onPageSelectedAction;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int posToUse, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        onPageSelectedAction.invoke(position);
    }
}
