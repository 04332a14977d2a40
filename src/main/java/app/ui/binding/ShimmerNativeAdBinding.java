package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.callerscreen.colorphone.themes.callflash.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;
import p3.b_2;

/**
 * Keeps only the frame, the ad view and the shimmer container, like NativeAdExploreBinding. This
 * layout needs no media, price or rating views but does need shimmer_icon_container. There is no
 * inflate here, so the caller passes an already inflated view to bind.
 */
public final class ShimmerNativeAdBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final NativeAdView nativeView;

    public final ShimmerFrameLayout shimmerContainer;

    public ShimmerNativeAdBinding(FrameLayout rootView, NativeAdView nativeView,
            ShimmerFrameLayout shimmerContainer) {
        this.rootView = rootView;
        this.nativeView = nativeView;
        this.shimmerContainer = shimmerContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ShimmerNativeAdBinding bind(View rootView) {
        // Every child view must be present; the first missing one is reported by its id.
        int id;
        // A null lookup breaks out with id set to that view. The order of the checks below decides
        // which id is named when several are absent.
        missingId: {
            id = R.id.ad_advertiser;
            TextView adAdvertiser = (TextView) b_2.a(id, rootView);
            if (adAdvertiser == null) {
                break missingId;
            }

            id = R.id.ad_app_icon;
            ImageView adAppIcon = (ImageView) b_2.a(id, rootView);
            if (adAppIcon == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView adBody = (TextView) b_2.a(id, rootView);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            TextView adCallToAction = (TextView) b_2.a(id, rootView);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = (TextView) b_2.a(id, rootView);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ads_mark;
            TextView adsMark = (TextView) b_2.a(id, rootView);
            if (adsMark == null) {
                break missingId;
            }

            id = R.id.icon_container;
            CardView iconContainer = (CardView) b_2.a(id, rootView);
            if (iconContainer == null) {
                break missingId;
            }

            id = R.id.native_view;
            NativeAdView nativeView = (NativeAdView) b_2.a(id, rootView);
            if (nativeView == null) {
                break missingId;
            }

            id = R.id.shimmer_ad_advertiser;
            TextView shimmerAdAdvertiser = (TextView) b_2.a(id, rootView);
            if (shimmerAdAdvertiser == null) {
                break missingId;
            }

            id = R.id.shimmer_ad_app_icon;
            ImageView shimmerAdAppIcon = (ImageView) b_2.a(id, rootView);
            if (shimmerAdAppIcon == null) {
                break missingId;
            }

            id = R.id.shimmer_ad_body;
            TextView shimmerAdBody = (TextView) b_2.a(id, rootView);
            if (shimmerAdBody == null) {
                break missingId;
            }

            id = R.id.shimmer_ad_call_to_action;
            TextView shimmerAdCallToAction = (TextView) b_2.a(id, rootView);
            if (shimmerAdCallToAction == null) {
                break missingId;
            }

            id = R.id.shimmer_ad_headline;
            TextView shimmerAdHeadline = (TextView) b_2.a(id, rootView);
            if (shimmerAdHeadline == null) {
                break missingId;
            }

            id = R.id.shimmer_ads_mark;
            TextView shimmerAdsMark = (TextView) b_2.a(id, rootView);
            if (shimmerAdsMark == null) {
                break missingId;
            }

            id = R.id.shimmer_container;
            ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) b_2.a(id, rootView);
            if (shimmerContainer == null) {
                break missingId;
            }

            // Required here but not checked by NativeAdExploreBinding. A layout that binds with
            // one of the two classes can therefore still fail with the other.
            id = R.id.shimmer_icon_container;
            CardView shimmerIconContainer = (CardView) b_2.a(id, rootView);
            if (shimmerIconContainer == null) {
                break missingId;
            }

            id = R.id.shimmer_top_content;
            LinearLayout shimmerTopContent = (LinearLayout) b_2.a(id, rootView);
            if (shimmerTopContent == null) {
                break missingId;
            }

            id = R.id.top_content;
            LinearLayout topContent = (LinearLayout) b_2.a(id, rootView);
            if (topContent == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout. That check comes only
            // after every child has been found.
            return new ShimmerNativeAdBinding((FrameLayout) rootView, nativeView, shimmerContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
