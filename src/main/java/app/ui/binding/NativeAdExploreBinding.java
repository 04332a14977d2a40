/*
 * Binds the native_ads_explore layout, whose FrameLayout root holds a NativeAdView and a
 * ShimmerFrameLayout among many named children. inflate inflates the layout without attaching it
 * and passes the result to bind. bind looks up each required child by id in a fixed order. It
 * stops at the first child that is absent and throws a NullPointerException carrying that id's
 * resource name. Of all the views it looks up, only the native ad view and the shimmer container
 * are stored in the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.callerscreen.colorphone.themes.callflash.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NativeAdExploreBinding implements ViewBinding {
    /**
     * The inflated or passed-in root; getRoot returns it unchanged.
     */
    public final FrameLayout rootView;

    /**
     * The child with id native_view, which must be a NativeAdView.
     */
    public final NativeAdView nativeView;

    /**
     * The child with id shimmer_container, which must be a ShimmerFrameLayout.
     */
    public final ShimmerFrameLayout shimmerContainer;

    public NativeAdExploreBinding(FrameLayout rootView, NativeAdView nativeView,
            ShimmerFrameLayout shimmerContainer) {
        this.rootView = rootView;
        this.nativeView = nativeView;
        this.shimmerContainer = shimmerContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static NativeAdExploreBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attachToParent false lets the root take layout params from parent
        // without being added to it.
        View root = inflater.inflate(R.layout.native_ads_explore, parent, false);
        // All validation happens in bind, so a layout missing any required child fails here as
        // well.
        return bind(root);
    }

    public static NativeAdExploreBinding bind(View rootView) {
        // Every child view must be present; the first missing one is reported by its id.
        int id;
        missingId: {
            // The ids are checked in alphabetical order, ad_advertiser through top_content. If
            // both ad_body and top_content were missing, the message would name ad_body, because
            // the break happens at the first failure.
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

            id = R.id.ad_media;
            // findChildViewById is generic, so the view's type is checked only by the implicit
            // cast at this assignment. A view with this id but of another class throws
            // ClassCastException instead of reaching the null check.
            MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.ad_price;
            TextView adPrice = ViewBindings.findChildViewById(rootView, id);
            if (adPrice == null) {
                break missingId;
            }

            id = R.id.ad_stars;
            RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
            if (adStars == null) {
                break missingId;
            }

            id = R.id.ads_mark;
            TextView adsMark = ViewBindings.findChildViewById(rootView, id);
            if (adsMark == null) {
                break missingId;
            }

            id = R.id.icon_container;
            CardView iconContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconContainer == null) {
                break missingId;
            }

            id = R.id.native_view;
            // One of the two lookups whose result is kept; the rest only confirm that the layout
            // is complete.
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

            id = R.id.shimmer_ad_media;
            MediaView shimmerAdMedia = ViewBindings.findChildViewById(rootView, id);
            if (shimmerAdMedia == null) {
                break missingId;
            }

            id = R.id.shimmer_ad_price;
            TextView shimmerAdPrice = ViewBindings.findChildViewById(rootView, id);
            if (shimmerAdPrice == null) {
                break missingId;
            }

            id = R.id.shimmer_ads_mark;
            TextView shimmerAdsMark = ViewBindings.findChildViewById(rootView, id);
            if (shimmerAdsMark == null) {
                break missingId;
            }

            id = R.id.shimmer_container;
            // Kept alongside nativeView as the binding's second child field.
            ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContainer == null) {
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

            // The root itself is not checked by id; it must be a FrameLayout or this cast throws
            // ClassCastException.
            return new NativeAdExploreBinding((FrameLayout) rootView, nativeView, shimmerContainer);
        }
        // id still holds the lookup that failed, so getResourceName turns it into the readable
        // name placed in the message. An id unknown to the resources makes this call throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
