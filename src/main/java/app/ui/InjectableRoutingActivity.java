/*
 * Injection base for the routing screen that registers a kind 10 InjectorTask. Its inject resolves
 * and casts the generated component without assigning any field, and the injected flag limits it
 * to one run.
 */
package app.ui;

import app.tasks.InjectorTask;
import com.android.call.color.app.activities.RoutingActivity;
import com.android.call.color.commons.activities.BaseActivity;

public abstract class InjectableRoutingActivity extends BaseActivity {
    public boolean injected;

    public InjectableRoutingActivity() {
        super();
        this.injected = false;
        addContextListener(new InjectorTask(this, 10));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            RoutingActivityInjector injector = (RoutingActivityInjector) generatedComponent();
            RoutingActivity routingActivity = (RoutingActivity) this;
            injector.getClass();
        }
    }
}
