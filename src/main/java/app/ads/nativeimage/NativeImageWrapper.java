/*
 * Supplies a Google Mobile Ads native ad image described only by its URI: getDrawable always
 * returns null and getScale is fixed at 1.0.
 */
package app.ads.nativeimage;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

public final class NativeImageWrapper extends NativeAd.Image {
    public final Uri uri;

    public NativeImageWrapper(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final Drawable getDrawable() {
        return null;
    }

    @Override
    public final double getScale() {
        return 1.0d;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }
}
