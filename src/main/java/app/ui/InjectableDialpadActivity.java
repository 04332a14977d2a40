/*
 * Injection base for the dialpad screen. Construction registers a kind 2 InjectorTask, and inject
 * fills the DialpadActivity's contactHelperModel and interstitialController from the app
 * component's providers.
 */
package app.ui;

import app.ads6.InterstitialController;
import app.tasks.InjectorTask;
import app.viewmodels.ActivityComponentImpl;
import app.viewmodels.AppComponentImpl;
import com.android.call.color.app.activities.DialpadActivity;
import com.android.call.color.app.models.ContactHelperModel;
import com.android.call.color.commons.activities.BaseActivity;

public abstract class InjectableDialpadActivity extends BaseActivity {
    public boolean injected;

    public InjectableDialpadActivity() {
        super();
        this.injected = false;
        addContextListener(new InjectorTask(this, 2));
    }

    @Override
    public final void inject() {
        // Both fields are filled only on the first call. The flag is set before the lookups, so a
        // provider failure is not retried.
        if (!injected) {
            injected = true;
            DialpadActivityInjector injector = (DialpadActivityInjector) generatedComponent();
            // Assumes the concrete subclass is DialpadActivity; any other subclass fails with a
            // ClassCastException here.
            DialpadActivity dialpadActivity = (DialpadActivity) this;
            AppComponentImpl appComponentImpl = ((ActivityComponentImpl) injector).getAppComponent();
            dialpadActivity.contactHelperModel = (ContactHelperModel) appComponentImpl.getContactHelperModelProvider().get();
            dialpadActivity.interstitialController = (InterstitialController) appComponentImpl.getInterstitialControllerProvider().get();
        }
    }
}
