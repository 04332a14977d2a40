package adhandler;

import com.norravo.common.ads.adapter.nativead.AdsChoicePosition;

import ads.loader.Callback;

/**
 * Handler returned for names that have none: it keeps its settings but has no ad unit, so a load
 * reports done at once.
 */
public final class DefaultAdHandler implements AdRequestBuilder {
    public String source;
    public AdsChoicePosition position = AdsChoicePosition.RIGHT;

    @Override
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void setPosition(AdsChoicePosition position) {
        this.position = position;
    }

    @Override
    public void onResult(Callback callback) {
        callback.onLoaded();
    }
}
