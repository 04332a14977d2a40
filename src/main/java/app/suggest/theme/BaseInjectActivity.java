/*
 * Base for activities that register an InjectorTask of kind 14 as a context listener in the
 * constructor. inject does its work at most once per instance, guarded by the injected flag.
 */
package app.suggest.theme;

import app.tasks.InjectorTask;

import com.android.call.color.app.fragments.suggest_theme.SuggestThemesActivity;
import com.android.call.color.commons.activities.BaseActivity;

public abstract class BaseInjectActivity extends BaseActivity {

    public boolean injected = false;

    public BaseInjectActivity() {
        addContextListener(new InjectorTask(this, 14));
    }

    @Override
    public final void inject() {
        if (injected) {
            return;
        }
        // The flag is set before the component lookup, so a failing lookup is not retried on a
        // later call.
        injected = true;
        // Only the component and activity types are checked; there are no members to inject.
        BaseInjectActivity_GeneratedInjector injector = (BaseInjectActivity_GeneratedInjector) generatedComponent();
        // The cast requires the instance to be a SuggestThemesActivity; any other subclass throws
        // ClassCastException.
        SuggestThemesActivity activity = (SuggestThemesActivity) this;
        injector.getClass();
    }
}
