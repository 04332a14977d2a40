/*
 * Serves several layouts with one class, among them the unlock-theme dialog and a native ad block,
 * storing their views in a fixed set of fields whose meaning depends on kind. bindNativeAd and
 * inflate each look up a chain of required children, throw a NullPointerException naming the first
 * missing id, and hand the results to a constructor that sets kind. getRoot and getConstraintRoot
 * then pick and cast either rootView or themePreview based on that kind, so the kind must match
 * the views a constructor actually stored.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.callerscreen.colorphone.themes.callflash.R;
import com.android.call.color.commons.views.PageIndicatorView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;

import viewsupport.BindingBase;
import androidx.viewbinding.ViewBindings;

public final class ThemeUnlockAdBinding implements BindingBase {

    // Selects which layout this binding holds and therefore which field is the root.
    public final int kind;
    /**
     * Serves as the root for kinds 0 and 1 and for getRoot's default branch; for kind 2 it holds
     * the ad's icon container.
     */
    public final ViewGroup themePreview;
    public final View getAll;
    public final View getAllTheme;
    /**
     * Returned by getRoot only for kinds 2 and 3; for kind 4 it holds a LinearLayout that getRoot
     * doesn't return.
     */
    public final View rootView;
    public final View unlockTheme;
    /**
     * The only field typed narrower than View or ViewGroup; for kind 2 it holds the ad's app icon.
     */
    public final ImageView icClose;
    public final View icThemePro;
    public final View imPreview;
    public final View imPro;
    public final View imUnlock;
    public final View unlockWithAd;

    /**
     * The only constructor that takes kind from the caller; getRoot then expects themePreview to
     * be a CardView for kind 0 and a ConstraintLayout for kind 1.
     */
    public ThemeUnlockAdBinding(ViewGroup themePreview, LottieAnimationView getAll, LottieAnimationView getAllTheme,
        View rootView, ShapeableImageView unlockTheme, ImageView icClose, ImageView icThemePro,
        ImageView imPreview, ImageView imPro, ImageView imUnlock, TextView unlockWithAd, int kind) {
        this.kind = kind;
        this.themePreview = themePreview;
        this.getAll = getAll;
        this.getAllTheme = getAllTheme;
        this.rootView = rootView;
        this.unlockTheme = unlockTheme;
        this.icClose = icClose;
        this.icThemePro = icThemePro;
        this.imPreview = imPreview;
        this.imPro = imPro;
        this.imUnlock = imUnlock;
        this.unlockWithAd = unlockWithAd;
    }

    /**
     * Sets kind 3 for inflate, where every field holds the view of the same name in the unlock
     * dialog.
     */
    public ThemeUnlockAdBinding(ConstraintLayout rootView, ConstraintLayout getAll,
        TextView getAllTheme, ImageView icClose, ImageView icThemePro, ImageView imPreview,
        ImageView imPro, ImageView imUnlock, CardView themePreview,
        ConstraintLayout unlockTheme, TextView unlockWithAd) {
        this.kind = 3;
        this.rootView = rootView;
        this.getAll = getAll;
        this.getAllTheme = getAllTheme;
        this.icClose = icClose;
        this.icThemePro = icThemePro;
        this.imPreview = imPreview;
        this.imPro = imPro;
        this.imUnlock = imUnlock;
        this.themePreview = themePreview;
        this.unlockTheme = unlockTheme;
        this.unlockWithAd = unlockWithAd;
    }

    /**
     * Sets kind 2 for bindNativeAd: icon to icClose, body to getAll, call-to-action to
     * getAllTheme, headline to unlockTheme, stars to icThemePro, ad mark to imPreview, icon
     * container to themePreview, NativeAdView to imPro, shimmer container to imUnlock and overlay
     * to unlockWithAd.
     */
    public ThemeUnlockAdBinding(FrameLayout rootView, ImageView icClose, TextView getAll, TextView getAllTheme,
        TextView unlockTheme, RatingBar icThemePro, TextView imPreview, CardView themePreview,
        NativeAdView imPro, ShimmerFrameLayout imUnlock, View unlockWithAd) {
        this.kind = 2;
        this.rootView = rootView;
        this.icClose = icClose;
        this.getAll = getAll;
        this.getAllTheme = getAllTheme;
        this.unlockTheme = unlockTheme;
        this.icThemePro = icThemePro;
        this.imPreview = imPreview;
        this.themePreview = themePreview;
        this.imPro = imPro;
        this.imUnlock = imUnlock;
        this.unlockWithAd = unlockWithAd;
    }

    /**
     * Sets kind 4 with a LinearLayout in rootView and a ConstraintLayout in themePreview;
     * getRoot's default branch returns the latter.
     */
    public ThemeUnlockAdBinding(ConstraintLayout themePreview, LinearLayout rootView, FrameLayout getAll,
        FrameLayout getAllTheme, ImageView icClose, ConstraintLayout unlockTheme, PageIndicatorView imPreview,
        FrameLayout imPro, TextView imUnlock, ImageView icThemePro, ViewPager2 unlockWithAd) {
        this.kind = 4;
        this.themePreview = themePreview;
        this.rootView = rootView;
        this.getAll = getAll;
        this.getAllTheme = getAllTheme;
        this.icClose = icClose;
        this.unlockTheme = unlockTheme;
        this.imPreview = imPreview;
        this.imPro = imPro;
        this.imUnlock = imUnlock;
        this.icThemePro = icThemePro;
        this.unlockWithAd = unlockWithAd;
    }

    /**
     * Requires a FrameLayout root, cast only after all ten children are found; the chain is the
     * same as in NativeAdBinding.bind without ad_media, frame_media and media_image_blur.
     */
    public static ThemeUnlockAdBinding bindNativeAd(View rootView) {
        // id is reassigned before each lookup so that a failure reports the one that was missing.
        int id = R.id.ad_app_icon;
        ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
        if (appIcon != null) {
            id = R.id.ad_body;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body != null) {
                id = R.id.ad_call_to_action;
                TextView callToAction = ViewBindings.findChildViewById(rootView, id);
                if (callToAction != null) {
                    id = R.id.ad_headline;
                    TextView headline = ViewBindings.findChildViewById(rootView, id);
                    if (headline != null) {
                        id = R.id.ad_stars;
                        RatingBar stars = ViewBindings.findChildViewById(rootView, id);
                        if (stars != null) {
                            id = R.id.ads_mark;
                            TextView adsMark = ViewBindings.findChildViewById(rootView, id);
                            if (adsMark != null) {
                                id = R.id.icon_container;
                                CardView iconContainer = ViewBindings.findChildViewById(rootView, id);
                                if (iconContainer != null) {
                                    id = R.id.native_view;
                                    NativeAdView nativeView = ViewBindings.findChildViewById(rootView, id);
                                    if (nativeView != null) {
                                        id = R.id.shimmer_container;
                                        ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (shimmerContainer != null) {
                                            id = R.id.shimmer_over_view;
                                            View shimmerOverView = ViewBindings.findChildViewById(rootView, id);
                                            if (shimmerOverView != null) {
                                                // These eleven argument types select the kind 2
                                                // constructor.
                                                return new ThemeUnlockAdBinding((FrameLayout) rootView, appIcon, body, callToAction, headline, stars, adsMark, iconContainer, nativeView, shimmerContainer, shimmerOverView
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
        // Example: with no ads_mark child, the message names ads_mark, and icon_container and the
        // ids after it are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the unlock dialog without attaching it, so the caller must add getRoot() to a
     * parent; parent only supplies layout params and may be null.
     */
    public static ThemeUnlockAdBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.unlock_theme_dialog, parent, false);
        int id = R.id.get_all;
        ConstraintLayout getAll = ViewBindings.findChildViewById(rootView, id);
        if (getAll != null) {
            id = R.id.get_all_theme;
            TextView getAllTheme = ViewBindings.findChildViewById(rootView, id);
            if (getAllTheme != null) {
                id = R.id.ic_close;
                ImageView icClose = ViewBindings.findChildViewById(rootView, id);
                if (icClose != null) {
                    id = R.id.ic_theme_pro;
                    ImageView icThemePro = ViewBindings.findChildViewById(rootView, id);
                    if (icThemePro != null) {
                        id = R.id.im_preview;
                        ImageView imPreview = ViewBindings.findChildViewById(rootView, id);
                        if (imPreview != null) {
                            id = R.id.im_pro;
                            ImageView imPro = ViewBindings.findChildViewById(rootView, id);
                            if (imPro != null) {
                                id = R.id.im_unlock;
                                ImageView imUnlock = ViewBindings.findChildViewById(rootView, id);
                                if (imUnlock != null) {
                                    id = R.id.theme_preview;
                                    CardView themePreview = ViewBindings.findChildViewById(rootView, id);
                                    if (themePreview != null) {
                                        id = R.id.unlock_theme;
                                        ConstraintLayout unlockTheme = ViewBindings.findChildViewById(rootView, id);
                                        if (unlockTheme != null) {
                                            id = R.id.unlock_with_ad;
                                            TextView unlockWithAd = ViewBindings.findChildViewById(rootView, id);
                                            if (unlockWithAd != null) {
                                                // The root must be a ConstraintLayout; the cast
                                                // happens only once all ten children are found.
                                                return new ThemeUnlockAdBinding((ConstraintLayout) rootView, getAll, getAllTheme, icClose, icThemePro, imPreview, imPro, imUnlock, themePreview, unlockTheme, unlockWithAd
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
        // As in bindNativeAd, the message names the first missing id, for example get_all_theme
        // when only get_all was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        // Traced: kind 2 from bindNativeAd returns the FrameLayout root; kind 3 from inflate goes
        // to getConstraintRoot and gets rootView; kind 4 and any unlisted kind fall to the default
        // and get themePreview as a ConstraintLayout.
        switch (kind) {
            case 0:
                return (CardView) themePreview;
            case 1:
                return getConstraintRoot();
            case 2:
                return (FrameLayout) rootView;
            case 3:
                return getConstraintRoot();
            default:
                return getConstraintRoot();
        }
    }

    /**
     * Casts themePreview for every kind but 3; for kind 2 that field is the ad's CardView, so
     * calling this directly on a native ad binding throws ClassCastException.
     */
    public final ConstraintLayout getConstraintRoot() {
        int kind = this.kind;
        ViewGroup themePreview = this.themePreview;
        switch (kind) {
            case 1:
                return (ConstraintLayout) themePreview;
            case 3:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) themePreview;
        }
    }
}
