/*
 * Injection base for the featured-theme screen. A kind 3 InjectorTask registered at construction
 * leads to inject, which sets interAutoAdsService from the app component's interstitial controller
 * provider.
 */
package app.ui;

import app.ads6.InterstitialController;
import app.tasks.InjectorTask;
import app.viewmodels.ActivityComponentImpl;
import com.android.call.color.app.activities.FeaturedThemeActivity;
import com.android.call.color.commons.activities.BaseActivity;

public abstract class InjectableFeaturedThemeActivity extends BaseActivity {
    public boolean injected;

    public InjectableFeaturedThemeActivity() {
        super();
        this.injected = false;
        addContextListener(new InjectorTask(this, 3));
    }

    @Override
    public final void inject() {
        // Only the first call assigns the field; later calls return at once.
        if (!injected) {
            injected = true;
            FeaturedThemeActivityInjector injector = (FeaturedThemeActivityInjector) generatedComponent();
            ((FeaturedThemeActivity) this).interAutoAdsService = (InterstitialController) ((ActivityComponentImpl) injector).getAppComponent().getInterstitialControllerProvider().get();
        }
    }
}
