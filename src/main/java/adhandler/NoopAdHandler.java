package adhandler;

import com.norravo.common.ads.adapter.nativead.AdsChoicePosition;

import ads.loader.Callback;

/**
 * Ignores its settings; a load reports done at once.
 */
public final class NoopAdHandler implements AdRequestBuilder {
    @Override
    public void setSource(String source) {
    }

    @Override
    public void setPosition(AdsChoicePosition position) {
    }

    @Override
    public void onResult(Callback callback) {
        callback.onLoaded();
    }
}
