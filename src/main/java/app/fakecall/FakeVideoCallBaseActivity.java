package app.fakecall;

import com.android.call.color.app.activities.fake_call.FakeVideoCallActivity;
import com.android.call.color.commons.activities.BaseActivity;

import app.tasks.ViewBinder;

public abstract class FakeVideoCallBaseActivity extends BaseActivity {
    public boolean injected;

    public FakeVideoCallBaseActivity() {
        this.injected = false;
        x(new ViewBinder(this, 13));
    }

    @Override
    public final void injectDependencies() {
        // The injected flag makes the body run only once, however often this is called.
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException if o() is not a VideoCallLogHandler or this is not a
            // FakeVideoCallActivity.
            VideoCallLogHandler handler = (VideoCallLogHandler) o();
            FakeVideoCallActivity activity = (FakeVideoCallActivity) this;
            // null check on the generated component
            handler.getClass();
        }
    }
}
