// Stand-in for Google Mobile Ads (play-services-ads) MediaContent: an ad's media.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    float getAspectRatio();

    Drawable getMainImage();
}
