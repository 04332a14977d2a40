/*
 * Wraps a loaded ad object with an int kind tag for the LoadedAd contract. isLoaded checks only
 * that the object is non-null.
 */
package adwrapper;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads7.LoadedAd;

/**
 * A loaded ad or reward with its kind: 16 an InterstitialAd, 17 an AppOpenAd, 10 a reward item.
 */
public final class AdEventWrapper implements LoadedAd {
    public final Object ad;
    public final int kind;

    public AdEventWrapper(Object ad, int kind) {
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public boolean isLoaded() {
        return ad != null;
    }

    public ResponseInfo getResponseInfo() {
        // The branch is picked by the runtime type of ad, not by kind, so a reward item yields
        // null.
        if (ad instanceof InterstitialAd) {
            return ((InterstitialAd) ad).getResponseInfo();
        }
        return ad instanceof AppOpenAd ? ((AppOpenAd) ad).getResponseInfo() : null;
    }
}
