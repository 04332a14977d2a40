/*
 * Injection base for the payment screen that registers a kind 9 InjectorTask. Its inject resolves
 * and casts the generated component without assigning anything, and runs once because of the
 * injected flag.
 */
package app.ui;

import app.tasks.InjectorTask;
import com.android.call.color.app.activities.PaymentActivity;
import com.android.call.color.commons.activities.BaseActivity;

public abstract class InjectablePaymentActivity extends BaseActivity {
    public boolean injected;

    public InjectablePaymentActivity() {
        super();
        this.injected = false;
        addContextListener(new InjectorTask(this, 9));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            PaymentActivityInjector injector = (PaymentActivityInjector) generatedComponent();
            PaymentActivity paymentActivity = (PaymentActivity) this;
            injector.getClass();
        }
    }
}
