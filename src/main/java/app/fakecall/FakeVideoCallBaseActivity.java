package app.fakecall;

import com.android.call.color.app.activities.fake_call.FakeVideoCallActivity;
import com.android.call.color.commons.activities.BaseActivity;

import app.tasks.InjectorTask;

public abstract class FakeVideoCallBaseActivity extends BaseActivity {
    public boolean injected;

    public FakeVideoCallBaseActivity() {
        this.injected = false;
        addContextListener(new InjectorTask(this, 13));
    }

    @Override
    public final void inject() {
        // The injected flag makes the body run only once, however often this is called.
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException if the component is not a VideoCallLogHandler or this is not a
            // FakeVideoCallActivity.
            VideoCallLogHandler handler = (VideoCallLogHandler) generatedComponent();
            FakeVideoCallActivity activity = (FakeVideoCallActivity) this;
            // null check on the generated component
            handler.getClass();
        }
    }
}
