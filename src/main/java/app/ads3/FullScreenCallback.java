/*
 * Routes full-screen ad events to optional actions supplied at construction. Clicks and showing
 * leave the actions in place, so they can fire while the ad is up. Dismissal and failure to show
 * are final: after running their action they null all four fields, which releases what the actions
 * hold and makes any later event a no-op.
 */
package app.ads3;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Optional;

public final class FullScreenCallback extends FullScreenContentCallback {
    public Runnable showAction;
    public Observer failedCallback;
    public Runnable dismissAction;
    public Runnable clickAction;

    public FullScreenCallback(Runnable dismissAction, Observer failedCallback, Runnable showAction, Runnable clickAction) {
        this.dismissAction = dismissAction;
        this.failedCallback = failedCallback;
        this.showAction = showAction;
        this.clickAction = clickAction;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        super.onAdClicked();
        // A null action is skipped; a non-null one is handed to an ActionConsumer.
        Optional.ofNullable(clickAction).ifPresent(new app.action.ActionConsumer(3));
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        Optional.ofNullable(dismissAction).ifPresent(new app.action.ActionConsumer(4));
        dismissAction = null;
        failedCallback = null;
        showAction = null;
        clickAction = null;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // The consumer is built with the AdError and receives the failure Observer only when that
        // Observer is non-null.
        Optional.ofNullable(failedCallback).ifPresent(new ActionConsumer(adError, 1));
        dismissAction = null;
        failedCallback = null;
        showAction = null;
        clickAction = null;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        Optional.ofNullable(showAction).ifPresent(new app.action.ActionConsumer(2));
    }
}
