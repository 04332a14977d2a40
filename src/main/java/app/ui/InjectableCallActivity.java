/*
 * Injection base for the call screen. A kind 1 InjectorTask registered at construction leads to
 * inject, which fills the CallActivity's themeAppModel from the app component's provider.
 */
package app.ui;

import app.tasks.InjectorTask;
import app.viewmodels.ActivityComponentImpl;
import com.android.call.color.app.activities.CallActivity;
import com.android.call.color.app.models.ThemeAppModel;
import com.android.call.color.commons.activities.BaseActivity;

public abstract class InjectableCallActivity extends BaseActivity {
    public boolean injected;

    public InjectableCallActivity() {
        super();
        this.injected = false;
        addContextListener(new InjectorTask(this, 1));
    }

    @Override
    public final void inject() {
        // The flag turns repeat calls into no-ops. It is set before the lookup, so a failure in
        // the provider is not retried on a later call.
        if (!injected) {
            injected = true;
            CallActivityInjector injector = (CallActivityInjector) generatedComponent();
            ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) injector;
            ((CallActivity) this).themeAppModel = (ThemeAppModel) activityComponentImpl.appComponent.themeAppModelProvider.get();
        }
    }
}
