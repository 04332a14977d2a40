package adhandler;

import android.view.View;
import android.view.ViewGroup;

import com.norravo.common.ads.adapter.nativead.AdsChoicePosition;
import com.norravo.common.ads.adapter.nativead.FailedNativeType;

import ads.loader.ResultCallback;
import nativeconfig.NativeAdConfig;

/**
 * A keyed ad handler: it takes a source label for its events and the corner of the ad choices icon,
 * and loads through onResult, which reports back to the callback when done.
 */
public interface AdRequestBuilder extends ResultCallback {
    void setSource(String source);

    void setPosition(AdsChoicePosition position);

    /** Shows the loaded ad in container; with none, the container goes when the config says GONE. */
    default void show(ViewGroup container, NativeAdConfig config) {
        if (config.getFailedType() == FailedNativeType.GONE) {
            container.setVisibility(View.GONE);
        }
    }

    /** Loads an ad, then shows it in container. */
    default void loadAd(ViewGroup container, NativeAdConfig config) {
        onResult(() -> show(container, config));
    }

    /** Releases the loaded ad. */
    default void destroy() {
    }
}
