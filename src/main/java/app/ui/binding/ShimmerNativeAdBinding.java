/*
 * Binds a native-ad layout whose FrameLayout root contains a NativeAdView and a ShimmerFrameLayout
 * among other named children. bind is the only factory here. It checks in alphabetical id order
 * that every required child exists, and throws a NullPointerException naming the first missing id.
 * Compared with NativeAdExploreBinding, it does not require media, price or rating views, but it
 * does require shimmer_icon_container. Only the native ad view and the shimmer container are kept
 * in the binding.
 */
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
import androidx.viewbinding.ViewBindings;

public final class ShimmerNativeAdBinding implements ViewBinding {
    /**
     * The root passed to bind; getRoot returns it unchanged.
     */
    public final FrameLayout rootView;

    /**
     * The native_view child, which must be a NativeAdView.
     */
    public final NativeAdView nativeView;

    /**
     * The shimmer_container child, which must be a ShimmerFrameLayout.
     */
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

    /**
     * Nothing is inflated here, so the caller must supply a tree that already has every id below.
     */
    public static ShimmerNativeAdBinding bind(View rootView) {
        // Every child view must be present; the first missing one is reported by its id.
        int id;
        missingId: {
            // Checks stop at the first absent id: with ads_mark and top_content both missing, the
            // message names ads_mark.
            id = R.id.ad_advertiser;
            TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
            if (adAdvertiser == null) {
                break missingId;
            }

            id = R.id.ad_app_icon;
            ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView adBody = ViewBindings.findChildViewById(rootView, id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ads_mark;
            TextView adsMark = ViewBindings.findChildViewById(rootView, id);
            if (adsMark == null) {
                break missingId;
            }

            id = R.id.icon_container;
            // findChildViewById is generic, so the CardView type is enforced only by the implicit
            // cast at this assignment. A view of another class with this id throws
            // ClassCastException rather than reaching the null check.
            CardView iconContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconContainer == null) {
                break missingId;
            }

            id = R.id.native_view;
            // Kept in the binding, unlike the views checked before it.
            NativeAdView nativeView = ViewBindings.findChildViewById(rootView, id);
            if (nativeView == null) {
                break missingId;
            }

            id = R.id.shimmer_ad_advertiser;
            TextView shimmerAdAdvertiser = ViewBindings.findChildViewById(rootView, id);
            if (shimmerAdAdvertiser == null) {
                break missingId;
            }

            id = R.id.shimmer_ad_app_icon;
            ImageView shimmerAdAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (shimmerAdAppIcon == null) {
                break missingId;
            }

            id = R.id.shimmer_ad_body;
            TextView shimmerAdBody = ViewBindings.findChildViewById(rootView, id);
            if (shimmerAdBody == null) {
                break missingId;
            }

            id = R.id.shimmer_ad_call_to_action;
            TextView shimmerAdCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (shimmerAdCallToAction == null) {
                break missingId;
            }

            id = R.id.shimmer_ad_headline;
            TextView shimmerAdHeadline = ViewBindings.findChildViewById(rootView, id);
            if (shimmerAdHeadline == null) {
                break missingId;
            }

            id = R.id.shimmer_ads_mark;
            TextView shimmerAdsMark = ViewBindings.findChildViewById(rootView, id);
            if (shimmerAdsMark == null) {
                break missingId;
            }

            id = R.id.shimmer_container;
            // The second and last view kept; the remaining lookups only confirm that the layout is
            // complete.
            ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContainer == null) {
                break missingId;
            }

            id = R.id.shimmer_icon_container;
            CardView shimmerIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerIconContainer == null) {
                break missingId;
            }

            id = R.id.shimmer_top_content;
            LinearLayout shimmerTopContent = ViewBindings.findChildViewById(rootView, id);
            if (shimmerTopContent == null) {
                break missingId;
            }

            id = R.id.top_content;
            LinearLayout topContent = ViewBindings.findChildViewById(rootView, id);
            if (topContent == null) {
                break missingId;
            }

            // The root is not looked up by id; it must be a FrameLayout or this cast throws
            // ClassCastException.
            return new ShimmerNativeAdBinding((FrameLayout) rootView, nativeView, shimmerContainer);
        }
        // id holds the failed lookup, so the message carries its resource name. An id unknown to
        // the resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
