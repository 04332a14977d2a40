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
import base.ViewFinder;

/**
 * Keeps five views of the native ad layout, although bind checks thirteen child IDs. The views
 * that are only checked must still exist, but callers find them again by ID.
 */
public final class NativeAdBinding implements BindingBase {

    public final FrameLayout rootView;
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
     * Every listed ID is required, including ones whose view is discarded. A layout without any of
     * them fails here instead of later, when the ad is populated. The lookup order decides which
     * ID is reported when several are missing.
     */
    public static NativeAdBinding bind(View rootView) {
        int id = R.ViewIds.ad_app_icon;
        // This check only confirms the view exists; the result is not kept.
        if ((ImageView) ViewFinder.findChildView(id, rootView) != null) {
            id = R.ViewIds.ad_body;
            if ((TextView) ViewFinder.findChildView(id, rootView) != null) {
                id = R.ViewIds.ad_call_to_action;
                if ((TextView) ViewFinder.findChildView(id, rootView) != null) {
                    id = R.ViewIds.ad_headline;
                    if ((TextView) ViewFinder.findChildView(id, rootView) != null) {
                        id = R.ViewIds.ad_media;
                        if ((MediaView) ViewFinder.findChildView(id, rootView) != null) {
                            id = R.ViewIds.ad_stars;
                            if ((RatingBar) ViewFinder.findChildView(id, rootView) != null) {
                                id = R.ViewIds.ads_mark;
                                if ((TextView) ViewFinder.findChildView(id, rootView) != null) {
                                    id = R.ViewIds.frame_media;
                                    FrameLayout frameMedia = (FrameLayout) ViewFinder.findChildView(id, rootView);
                                    if (frameMedia != null) {
                                        id = R.ViewIds.icon_container;
                                        if ((CardView) ViewFinder.findChildView(id, rootView) != null) {
                                            id = R.ViewIds.media_image_blur;
                                            if ((ImageView) ViewFinder.findChildView(id, rootView) != null) {
                                                id = R.ViewIds.native_view;
                                                NativeAdView nativeView = (NativeAdView) ViewFinder.findChildView(id, rootView);
                                                if (nativeView != null) {
                                                    id = R.ViewIds.shimmer_container;
                                                    ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) ViewFinder.findChildView(id, rootView);
                                                    if (shimmerContainer != null) {
                                                        id = R.ViewIds.shimmer_over_view;
                                                        View shimmerOverView = ViewFinder.findChildView(id, rootView);
                                                        if (shimmerOverView != null) {
                                                            // rootView must be a FrameLayout, or this cast
                                                            // throws ClassCastException after all lookups have
                                                            // succeeded.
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
        // id holds the first ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
