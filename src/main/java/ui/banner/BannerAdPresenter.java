/*
 * Contract for showing a banner ad in a container: configure it with a state and four integers,
 * apply it, then detach it.
 */
package ui.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import noads.model.AdViewState;

public interface BannerAdPresenter {
    void configure(AdViewState adViewState, Integer first, Integer second, Integer third, Integer fourth);

    void detach(FrameLayout frameLayout);

    void applyBanner(Activity activity, FrameLayout frameLayout, String entryPoint);
}
