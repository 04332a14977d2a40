package app.suggest.theme;

import app.tasks.ViewBinder;

import com.android.call.color.app.fragments.suggest_theme.SuggestThemesActivity;
import com.android.call.color.commons.activities.BaseActivity;

public abstract class BaseInjectActivity extends BaseActivity {

    public boolean injected = false;

    public BaseInjectActivity() {
        x(new ViewBinder(this, 14));
    }

    @Override
    public final void injectDependencies() {
        if (injected) {
            return;
        }
        injected = true;
        // Only the component and activity types are checked; there are no members to inject.
        BaseInjectActivity_GeneratedInjector injector = (BaseInjectActivity_GeneratedInjector) o();
        SuggestThemesActivity activity = (SuggestThemesActivity) this;
        injector.getClass();
    }
}
