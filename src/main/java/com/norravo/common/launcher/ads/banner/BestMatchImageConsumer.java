/*
 * Picks, from a list of AdImage assets, the first image whose width-to-height ratio is closest to
 * aspectRatio and loads it into the ImageView with Glide. It works in two passes: the first finds
 * the smallest absolute difference, and the second loads the first image whose recomputed
 * difference equals it. The exact comparison holds because the same float expression is evaluated
 * both times. Mode 0 casts target to the banner manager and adds its placeholder. Any other mode
 * casts target to NativeHelper and logs only when that helper's debugLogging is set.
 */
package com.norravo.common.launcher.ads.banner;

import android.util.Log;
import android.widget.ImageView;

import com.norravo.common.launcher.ads.nativead.NativeHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;
import java.util.function.Consumer;

import mirevel.DebugLog;
import noads.model.AdImage;

/**
 * Loads the image whose aspect ratio is closest to the requested one.
 * Mode 0 serves the banner manager, any other mode the native helper.
 */
public final class BestMatchImageConsumer implements Consumer {
    public final int mode;
    public final Object target;
    public final float aspectRatio;
    public final ImageView imageView;

    public BestMatchImageConsumer(Object target, float aspectRatio, ImageView imageView, int mode) {
        this.mode = mode;
        this.target = target;
        this.aspectRatio = aspectRatio;
        this.imageView = imageView;
    }

    @Override
    public final void accept(Object value) {
        // Float.MAX_VALUE is the start, so any finite difference replaces it. An empty list loads
        // nothing.
        float minDiff = Float.MAX_VALUE;
        switch (this.mode) {
            case 0: {
                BannerAdsManagerImpl bannerAdsManagerImpl = (BannerAdsManagerImpl) this.target;
                List<AdImage> images = (List<AdImage>) value;
                for (AdImage adImage : images) {
                    // For example, a target of 6.4 gives 0 against 320x50 (ratio 6.4) and 5.2
                    // against 300x250 (ratio 1.2), so the 320x50 image is chosen.
                    float abs = Math.abs(this.aspectRatio - (float) adImage.getWidth() / adImage.getHeight());
                    DebugLog.logDebug("BannerAdsManagerImpl", "applyNative: " + minDiff + " " + abs);
                    if (abs < minDiff) {
                        minDiff = abs;
                    }
                }
                for (AdImage adImage : images) {
                    // The break means that on a tie the earliest image in the list is loaded.
                    if (Math.abs(this.aspectRatio - (float) adImage.getWidth() / adImage.getHeight()) == minDiff) {
                        RequestBuilder builder = Glide.with(this.imageView).load(adImage.getUrl());
                        int placeholder = bannerAdsManagerImpl.placeholderResId;
                        if (placeholder != 0) {
                            builder = (RequestBuilder) builder.placeholder(placeholder);
                        }
                        builder.into(this.imageView);
                        break;
                    }
                }
                return;
            }
            default: {
                NativeHelper nativeHelper = (NativeHelper) this.target;
                List<AdImage> images = (List<AdImage>) value;
                for (AdImage adImage : images) {
                    float abs = Math.abs(this.aspectRatio - (float) adImage.getWidth() / adImage.getHeight());
                    // Writes the debug line only when the helper's debugLogging flag is set.
                    if (nativeHelper.debugLogging) {
                        Log.d("NativeHelper", "applyNative: " + minDiff + " " + abs);
                    }
                    if (abs < minDiff) {
                        minDiff = abs;
                    }
                }
                for (AdImage adImage : images) {
                    if (Math.abs(this.aspectRatio - (float) adImage.getWidth() / adImage.getHeight()) == minDiff) {
                        RequestBuilder builder = Glide.with(this.imageView).load(adImage.getUrl());
                        builder.into(this.imageView);
                        break;
                    }
                }
                return;
            }
        }
    }
}
