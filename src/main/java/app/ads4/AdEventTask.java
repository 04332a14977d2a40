/*
 * Runs one of two follow-up actions for an interstitial manager, chosen by the kind given at
 * construction. Kind 0 handles an impression and notifies the placement delegate. Any other kind
 * logs ad_click and reports the click to the consent tracker.
 */
package app.ads4;

import mirevel.AdManager;
import app.ads.AdDelegate;

public final class AdEventTask implements Runnable {

    public final int kind;
    public final String adUnitId;
    public final BaseInterManager manager;

    public AdEventTask(BaseInterManager baseInterManagerImpl, String adUnitId, int kind) {
        this.kind = kind;
        this.manager = baseInterManagerImpl;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void run() {
        BaseInterManager baseInterManagerImpl = this.manager;
        String adUnitId = this.adUnitId;
        switch (this.kind) {
            case 0: {
                baseInterManagerImpl.logAdEvent("ad_show", adUnitId, 0.0, "");
                // Dropping the shown ad means the next loadAd call starts a fresh load instead of
                // returning early with the used ad.
                baseInterManagerImpl.ad = null;
                // This timestamp feeds the show-interval check in forceShowInter.
                baseInterManagerImpl.lastShowTime = System.currentTimeMillis();
                AdDelegate placementConfig = baseInterManagerImpl.placementConfig;
                placementConfig.onImpressed(baseInterManagerImpl.placement);
                break;
            }
            default: {
                baseInterManagerImpl.logAdEvent("ad_click", adUnitId, 0.0, "");
                AdManager.getInstance().getConsentTracker().trackAdClick();
                break;
            }
        }
    }
}
