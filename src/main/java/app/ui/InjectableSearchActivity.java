/*
 * Injection base for the search screen. A kind 11 InjectorTask registered at construction leads to
 * inject, which sets the SearchActivity's contactHelperModel from the app component's provider.
 * The injected flag makes the assignment happen once.
 */
package app.ui;

import app.tasks.InjectorTask;
import app.viewmodels.ActivityComponentImpl;
import com.android.call.color.app.activities.SearchActivity;
import com.android.call.color.app.models.ContactHelperModel;
import com.android.call.color.commons.activities.BaseActivity;

public abstract class InjectableSearchActivity extends BaseActivity {
    public boolean injected;

    public InjectableSearchActivity() {
        super();
        this.injected = false;
        addContextListener(new InjectorTask(this, 11));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            SearchActivityInjector injector = (SearchActivityInjector) generatedComponent();
            ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) injector;
            ((SearchActivity) this).contactHelperModel = (ContactHelperModel) activityComponentImpl.getAppComponent().getContactHelperModelProvider().get();
        }
    }
}
