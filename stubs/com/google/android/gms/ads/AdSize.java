// Stand-in for Google Mobile Ads (play-services-ads) AdSize: a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    /** The width in pixels on the given context's screen. */
    public int getWidthInPixels(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    /** The height in pixels on the given context's screen (the size is in dp). */
    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    public int getHeight() {
        return height;
    }

    /** Anchored adaptive banner: full width, height a fixed share of the width within 50..90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, Math.round(width * 0.15f))));
    }

    /** Inline adaptive banner whose height may grow up to maxHeight dp. */
    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize(width, maxHeight);
    }

    /** Inline adaptive banner limited by the screen height of the context. */
    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        float density = context.getResources().getDisplayMetrics().density;
        int screenDp = (int) (context.getResources().getDisplayMetrics().heightPixels / density);
        return new AdSize(width, screenDp);
    }
}
