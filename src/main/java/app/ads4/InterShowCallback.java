package app.ads4;

import android.app.Activity;

import com.android.call.color.app.fragments.welcome.StartedChooseThemeActivity;

import ads.empty.AdBannerProvider;
import ads.loader.BooleanListener;
import mirevel.AdManager;
import app.themechooser.StartedChooseThemeListener;
import app.ui.ActionRunnable;

/**
 * When the placement is listed for native full-screen and the result is true, the banner provider
 * shows first and the listener runs through ActionRunnable. Otherwise the listener gets the result
 * directly.
 */
public final class InterShowCallback implements BooleanListener {

    public final Activity activity;
    public final BooleanListener callback;
    public final InterstitialAdManager manager;
    public final boolean fromFirstLaunch;

    public InterShowCallback(InterstitialAdManager interstitialAdManagerImpl, StartedChooseThemeActivity startedChooseThemeActivity, StartedChooseThemeListener startedChooseThemeListener) {
        this.manager = interstitialAdManagerImpl;
        this.activity = startedChooseThemeActivity;
        this.callback = startedChooseThemeListener;
        this.fromFirstLaunch = false;
    }

    @Override
    public final void onChanged(boolean result) {
        InterstitialAdManager interstitialAdManagerImpl = this.manager;
        boolean shouldReplaceByNativeFull = interstitialAdManagerImpl.shouldReplaceByNativeFull();
        BooleanListener booleanListener = this.callback;
        boolean inApp = interstitialAdManagerImpl.inApp;
        if (!shouldReplaceByNativeFull || !result) {
            booleanListener.onChanged(result);
        } else {
            AdBannerProvider bannerAdProvider = AdManager.getInstance().getBannerProvider();
            ActionRunnable actionRunnable = new ActionRunnable(booleanListener, 7);
            bannerAdProvider.show(this.activity, actionRunnable, inApp);
        }
        // In-app managers preload the next interstitial.
        if (inApp) {
            // The only constructor sets fromFirstLaunch to false, so loadInter runs, and it skips
            // loading while the disable counter is positive.
            if (this.fromFirstLaunch) {
                interstitialAdManagerImpl.loadAd(null);
            } else {
                interstitialAdManagerImpl.loadInter(null);
            }
        }
    }
}
