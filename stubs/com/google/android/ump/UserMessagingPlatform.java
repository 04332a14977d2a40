// Stand-in for Google UMP (user-messaging-platform) UserMessagingPlatform. Consent here is never required:
// an update succeeds with status NOT_REQUIRED and no form, and loading a form fails because none exists.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static NotRequiredConsent consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new NotRequiredConsent();
        }
        return consentInformation;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        // Always fails on the main looper with code 2, even when a form would exist; UMP loads the
        // form when one is available.
        new Handler(Looper.getMainLooper()).post(
                () -> onFailure.onConsentFormLoadFailure(new FormError(2, "No consent form is available")));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    /** Consent state of a device where no consent is required. */
    private static final class NotRequiredConsent implements ConsentInformation {
        private int status = ConsentStatus.UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            // Ignores params and never calls onFailure; UMP asks its server for the device's
            // consent state and can fail.
            new Handler(Looper.getMainLooper()).post(() -> {
                status = ConsentStatus.NOT_REQUIRED;
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }

        @Override
        public boolean isConsentFormAvailable() {
            return false;
        }

        @Override
        public int getConsentStatus() {
            return status;
        }

        @Override
        public boolean canRequestAds() {
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }
    }
}
