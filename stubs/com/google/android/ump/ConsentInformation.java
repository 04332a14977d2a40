// Stand-in for Google UMP (user-messaging-platform) ConsentInformation: the consent state of this device.
package com.google.android.ump;

import android.app.Activity;

/**
 * Declares fewer methods than UMP's ConsentInformation, which also has reset and a privacy options
 * requirement status.
 */
public interface ConsentInformation {
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener onSuccess,
                                  OnConsentInfoUpdateFailureListener onFailure);

    boolean isConsentFormAvailable();

    int getConsentStatus();

    boolean canRequestAds();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }
}
