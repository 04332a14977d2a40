package app.fakecall;

import com.android.call.color.app.activities.fake_call.DummyCallActivity;
import com.android.call.color.commons.activities.BaseActivity;

import app.tasks.InjectorTask;

public abstract class DummyCallBaseActivity extends BaseActivity {
    public boolean injected;

    public DummyCallBaseActivity() {
        this.injected = false;
        addContextListener(new InjectorTask(this, 12));
    }

    @Override
    public final void inject() {
        // The injected flag makes the body run only once, however often this is called.
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException if the component is not a LogExceptionHandler or this is not a
            // DummyCallActivity.
            LogExceptionHandler handler = (LogExceptionHandler) generatedComponent();
            DummyCallActivity activity = (DummyCallActivity) this;
            // null check on the generated component
            handler.getClass();
        }
    }
}
