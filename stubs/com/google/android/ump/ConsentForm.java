// Stand-in for Google UMP (user-messaging-platform) ConsentForm: a form that can be shown and dismissed.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
