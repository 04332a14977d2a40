/*
 * Runs the User Messaging Platform consent flow for one activity and reports results to a
 * ConsentFormLoadListener. requestConsentUpdate asks for fresh consent info. On success it either
 * loads a form or calls onConsentInfoUpdated, and any update or form-load error goes to
 * onConsentFormLoadFailure. loadForm shows the loaded form only while the status is REQUIRED and
 * reloads it after each dismissal.
 */
package consent;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentManager {

    public final ConsentInformation consentInformation;

    public final Activity activity;

    public ConsentManager(@NonNull final Activity activity) {
        this.activity = activity;
        // Fetched once here and shared by the request and form callbacks, which read form
        // availability and consent status from it.
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
    }

    /**
     * If the update succeeds and no form is available, the listener is told the info is updated.
     */
    public final void requestConsentUpdate(@NonNull final ConsentFormLoadListener consentFormLoadListener) {
        // Every request marks the user as not under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false).build();

        // Results arrive only through the two callbacks below; the call itself returns before
        // either runs.
        consentInformation.requestConsentInfoUpdate(activity, params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadForm(consentFormLoadListener);
                        } else {
                            consentFormLoadListener.onConsentInfoUpdated();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(@NonNull FormError formError) {
                        // Handle the error.
                        consentFormLoadListener.onConsentFormLoadFailure(formError);
                    }
                });
    }

    /**
     * The callbacks capture the same listener, so failures from any later reload still reach the
     * original caller.
     */
    private void loadForm(@NonNull final ConsentFormLoadListener consentFormLoadListener) {
        // Loads a consent form. Must be called on the main thread.
        UserMessagingPlatform.loadConsentForm(
                activity,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        // The consent form was loaded successfully.
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            // The form is shown only when consent is REQUIRED; with any other
                            // status it is not shown and the listener gets no further call.
                            consentForm.show(
                                    activity,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        // Reloading re-checks the status, so the form keeps
                                        // reappearing until a dismissal leaves the status other
                                        // than REQUIRED; a dismissal error is not passed on.
                                        @Override
                                        public void onConsentFormDismissed(@Nullable FormError formError) {
                                            // Handle dismissal by reloading form.
                                            loadForm(consentFormLoadListener);
                                        }
                                    });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(@NonNull FormError formError) {
                        // Handle the error.
                        consentFormLoadListener.onConsentFormLoadFailure(formError);
                    }
                });
    }
}
