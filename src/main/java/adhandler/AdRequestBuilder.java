package adhandler;

import com.norravo.common.ads.adapter.nativead.AdsChoicePosition;

import ads.loader.ResultCallback;

/**
 * A keyed ad handler: it takes a source label for its events and the corner of the ad choices icon,
 * and loads through onResult, which reports back to the callback when done.
 */
public interface AdRequestBuilder extends ResultCallback {
    void setSource(String source);

    void setPosition(AdsChoicePosition position);
}
