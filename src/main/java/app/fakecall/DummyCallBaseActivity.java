package app.fakecall;

import com.android.call.color.app.activities.fake_call.DummyCallActivity;
import com.android.call.color.commons.activities.BaseActivity;

import app.tasks.ViewBinder;

public abstract class DummyCallBaseActivity extends BaseActivity {
    public boolean injected;

    public DummyCallBaseActivity() {
        this.injected = false;
        x(new ViewBinder(this, 12));
    }

    @Override
    public final void injectDependencies() {
        // The injected flag makes the body run only once, however often this is called.
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException if o() is not a LogExceptionHandler or this is not a
            // DummyCallActivity.
            LogExceptionHandler handler = (LogExceptionHandler) o();
            DummyCallActivity activity = (DummyCallActivity) this;
            // null check on the generated component
            handler.getClass();
        }
    }
}
