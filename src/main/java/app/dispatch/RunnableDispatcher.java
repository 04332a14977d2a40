package app.dispatch;

import android.app.Activity;

import app.ads.AdManager;
import app.resume.AppOpenManager;
import app.resume.OpenAppFullScreenCallback;

/**
 * Delayed work posted by the ad managers. kind selects what runs, target is the manager it acts on
 * and extra its argument:
 * 5, 6. app.ads.AdManager + its Activity: an interstitial shown while a dismiss was pending has let
 *    the caller go on; the loading dialog is dismissed (AdTaskRunner's splash and in-app shows)
 * 7. AppOpenManager + Activity: shows the cached open ad on the activity
 */
public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public RunnableDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
            case 6:
                ((AdManager) target).dismissDialog((Activity) extra);
                break;
            case 7: {
                AppOpenManager manager = (AppOpenManager) target;
                Activity activity = (Activity) extra;
                // The cached ad may have been used or dropped while this was pending.
                if (manager.appOpenAd == null || activity == null) {
                    if (manager.fullScreenCallback != null && manager.callbackEnabled) {
                        manager.fullScreenCallback.onAdDismissedFullScreenContent();
                        manager.callbackEnabled = false;
                    }
                    return;
                }
                manager.appOpenAd.setFullScreenContentCallback(new OpenAppFullScreenCallback(manager, null, activity));
                manager.appOpenAd.show(activity);
                break;
            }
            default:
                break;
        }
    }
}
