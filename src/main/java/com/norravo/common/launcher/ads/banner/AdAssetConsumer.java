/*
 * One Consumer class serves four unrelated callbacks, picking a branch in accept from the int mode
 * fixed at construction. Both manager and target are held as Object and cast inside each branch.
 * The caller must pair each mode with matching objects, or accept fails with a ClassCastException.
 * The value handed to accept also changes meaning by mode: a list of url strings for modes 0 and
 * 1, a non-null object for mode 2, and an Activity otherwise.
 */
package com.norravo.common.launcher.ads.banner;

import android.app.Activity;
import android.widget.ImageView;

import app.ads7.ResumeAdsManager;

import com.norravo.common.launcher.ads.nativead.NativeHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.nativead.NativeAd;

import ads.holder.LoadCallbackHolder;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.function.Consumer;

/**
 * Shared callback whose behaviour is chosen by mode: loading the first image url
 * for the banner manager (0) or the native helper (1), handling native media (2),
 * or showing the interstitial ad (any other mode).
 */
public final class AdAssetConsumer implements Consumer {
    /**
     * Selects the branch in accept. Values 0 and 1 load an image and 2 reads native media. Any
     * other value calls show on the manager's appOpenAd.
     */
    public final int mode;
    /**
     * Cast to BannerAdsManagerImpl in mode 0, NativeHelper in mode 1 and ResumeAdsManager in the
     * default branch. Mode 2 does not read it.
     */
    public final Object manager;
    /**
     * Holds an ImageView for modes 0 and 1, a NativeAd for mode 2 and a LoadCallbackHolder for
     * every other mode.
     */
    public final Object target;

    public AdAssetConsumer(int mode, Object manager, Object target) {
        this.mode = mode;
        this.manager = manager;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.mode) {
            case 0: {
                BannerAdsManagerImpl bannerAdsManagerImpl = (BannerAdsManagerImpl) this.manager;
                ImageView imageView = (ImageView) this.target;
                List list = (List) value;
                // Only the first url is used, and an empty list leaves the ImageView untouched.
                if (!list.isEmpty()) {
                    RequestBuilder builder = Glide.with(imageView).load((String) list.get(0));
                    int placeholder = bannerAdsManagerImpl.placeholderResId;
                    // A value of 0 means configure left no placeholder, so Glide shows nothing
                    // while loading.
                    if (placeholder != 0) {
                        builder = (RequestBuilder) builder.placeholder(placeholder);
                    }
                    builder.into(imageView);
                }
                return;
            }
            case 1: {
                NativeHelper nativeHelper = (NativeHelper) this.manager;
                ImageView imageView = (ImageView) this.target;
                List list = (List) value;
                if (!list.isEmpty()) {
                    RequestBuilder builder = Glide.with(imageView).load((String) list.get(0));
                    builder.into(imageView);
                }
                return;
            }
            case 2: {
                NativeAd nativeAd = (NativeAd) this.target;
                Intrinsics.checkNotNull(value);
                if (nativeAd.getMediaContent() != null) {
                    nativeAd.getMediaContent().getMainImage();
                }
                throw null;
            }
            default: {
                ResumeAdsManager resumeAdsManager = (ResumeAdsManager) this.manager;
                LoadCallbackHolder loadCallbackHolder = (LoadCallbackHolder) this.target;
                Activity activity = (Activity) value;
                // The ad is shown on the Activity passed as the value, and the holder's callback
                // is cleared only after show returns.
                resumeAdsManager.appOpenAd.show(activity);
                loadCallbackHolder.setCallback(null);
                return;
            }
        }
    }
}
