/*
 * A banner presenter that shows nothing: applying it collapses the container, and configure and
 * detach do nothing.
 */
package ui.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import noads.model.AdViewState;

public final class HiddenBannerAdPresenter implements BannerAdPresenter {
    @Override
    public final void applyBanner(Activity activity, FrameLayout frameLayout, String entryPoint) {
        // 8 is View.GONE, so the container also takes up no layout space.
        frameLayout.setVisibility(8);
    }

    @Override
    public final void detach(FrameLayout frameLayout) {
    }

    @Override
    public final void configure(AdViewState state, Integer first, Integer second, Integer third, Integer fourth) {
    }
}
