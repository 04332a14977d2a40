package consent;

import androidx.annotation.NonNull;

import com.google.android.ump.FormError;

/**
 * Receives errors from both the consent info update and the form load.
 */
public interface ConsentFormLoadListener {

    public void onConsentFormLoadFailure(@NonNull FormError formError);

    /** The consent info is up to date and no form has to be shown. */
    default void onConsentInfoUpdated() {
    }
}
