/*
 * Injection base for the home screen that registers a kind 4 InjectorTask. Its inject casts the
 * generated component but assigns no fields, and the injected flag makes it run once.
 */
package app.ui;

import app.tasks.InjectorTask;
import com.android.call.color.app.activities.HomeActivity;
import com.android.call.color.commons.activities.BaseActivity;

public abstract class InjectableHomeActivity extends BaseActivity {
    public boolean injected;

    public InjectableHomeActivity() {
        super();
        this.injected = false;
        addContextListener(new InjectorTask(this, 4));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            HomeActivityInjector injector = (HomeActivityInjector) generatedComponent();
            HomeActivity homeActivity = (HomeActivity) this;
            injector.getClass();
        }
    }
}
