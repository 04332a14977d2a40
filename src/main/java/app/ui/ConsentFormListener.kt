/*
 * Handles a failed consent form load by logging the error as "code: message". It still starts ads
 * when the consent information already allows ad requests.
 */
package app.ui

import com.google.android.ump.FormError
import consent.ConsentManager
import consent.ConsentFormLoadListener
import app.analytics.AdsSetup
import app.analytics.Logger2

class ConsentFormListener(val consentManager: ConsentManager, val listenerId: Int) : ConsentFormLoadListener {

    override fun onConsentFormLoadFailure(consentFormError: FormError) {

        consentFormError?.let {
            val formattedMessage: String = java.lang.String.format(
                "%s: %s",
                it.errorCode,
                it.message
            )
            Logger2.e(formattedMessage)
        }

        // The form failure does not block ads; only canRequestAds decides.
        if (consentManager.consentInformation.canRequestAds()) {
            AdsSetup.initAds()
        }
    }
}
