/*
 * Checks that a native-ad layout holds every view it needs, then keeps only four of them: the
 * media frame, the NativeAdView, the shimmer container and the overlay view. bind walks thirteen
 * ids in a fixed order, stops at the first one missing and throws a NullPointerException naming
 * it, and it keeps the root as a FrameLayout. There is no kind value, so getRoot just returns that
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.callerscreen.colorphone.themes.callflash.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import viewsupport.BindingBase;
import androidx.viewbinding.ViewBindings;

public final class NativeAdBinding implements BindingBase {

    public final FrameLayout rootView;
    /**
     * The four kept children; each is non-null when built by bind.
     */
    public final FrameLayout frameMedia;
    public final NativeAdView nativeView;
    public final ShimmerFrameLayout shimmerContainer;
    public final View shimmerOverView;

    public NativeAdBinding(FrameLayout rootView, FrameLayout frameMedia,
        NativeAdView nativeView,
        ShimmerFrameLayout shimmerContainer, View shimmerOverView) {
        this.rootView = rootView;
        this.frameMedia = frameMedia;
        this.nativeView = nativeView;
        this.shimmerContainer = shimmerContainer;
        this.shimmerOverView = shimmerOverView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Needs a FrameLayout root; the cast comes last, after every lookup has succeeded, so a
     * missing child is reported first.
     */
    public static NativeAdBinding bind(View rootView) {
        // id is reassigned before each lookup so that, on failure, it names the step that failed.
        int id = R.id.ad_app_icon;
        // The nine views that are checked but not stored must still exist; a view found under the
        // right id but of another type fails the explicit cast with ClassCastException instead of
        // the NullPointerException.
        if ((ImageView) ViewBindings.findChildViewById(rootView, id) != null) {
            id = R.id.ad_body;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                id = R.id.ad_call_to_action;
                if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                    id = R.id.ad_headline;
                    if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                        id = R.id.ad_media;
                        if ((MediaView) ViewBindings.findChildViewById(rootView, id) != null) {
                            id = R.id.ad_stars;
                            if ((RatingBar) ViewBindings.findChildViewById(rootView, id) != null) {
                                id = R.id.ads_mark;
                                if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                    id = R.id.frame_media;
                                    FrameLayout frameMedia = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (frameMedia != null) {
                                        id = R.id.icon_container;
                                        if ((CardView) ViewBindings.findChildViewById(rootView, id) != null) {
                                            id = R.id.media_image_blur;
                                            if ((ImageView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                id = R.id.native_view;
                                                NativeAdView nativeView = (NativeAdView) ViewBindings.findChildViewById(rootView, id);
                                                if (nativeView != null) {
                                                    id = R.id.shimmer_container;
                                                    ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (shimmerContainer != null) {
                                                        id = R.id.shimmer_over_view;
                                                        // Typed as plain View, so any view type is accepted
                                                        // under this id.
                                                        View shimmerOverView = ViewBindings.findChildViewById(rootView, id);
                                                        if (shimmerOverView != null) {
                                                            return new NativeAdBinding((FrameLayout) rootView, frameMedia, nativeView, shimmerContainer, shimmerOverView
                                                        );
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ad_stars is absent, every id after it goes unchecked and the message carries
        // the resource name of ad_stars, resolved from the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
