/*
 * Holds the views of a list row under fields whose declared types are broad enough for three
 * layouts. Each constructor takes its own set of view types, and the compiler picks one from the
 * argument types. Each constructor fixes a variant: 2, 0 or 1 in declaration order. bind looks up
 * seven children through requireNonNullView, which throws a NullPointerException naming the first
 * missing resource. The arguments bind passes match only the first constructor, so its result
 * always has variant 2.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.android.call.color.commons.views.MyTextView;
import com.callerscreen.colorphone.themes.callflash.R;

import viewsupport.BindingBase;
import androidx.viewbinding.ViewBindings;

public final class RecentItemBinding implements BindingBase {
    // Selects which of the layouts below this binding was created for
    public final int variant;
    public final ConstraintLayout rootLayout;
    /**
     * Typed Object because the constructors store different kinds here: an ImageView (variant 2),
     * a LottieAnimationView (0) or an IncludedLayoutBinding (1).
     */
    public final Object loadingAnimation;
    public final View dragHandle;
    public final TextView contentLayout;
    public final View contactImage;
    /**
     * Also Object: a ConstraintLayout (variant 2), a MyTextView (0) or a NestedLayoutBinding (1).
     */
    public final Object overflowAnchor;
    public final TextView titleText;
    public final View dateTimeText;
    public final View durationText;

    /**
     * Records variant 2; bind reaches this one because its argument types (ConstraintLayout,
     * TextView, TextView, ImageView, TextView, ImageView, ConstraintLayout, View, ImageView) fit
     * no other signature.
     */
    public RecentItemBinding(
            ConstraintLayout rootLayout,
            TextView contentLayout,
            TextView titleText,
            ImageView loadingAnimation,
            TextView dragHandle,
            ImageView contactImage,
            ConstraintLayout overflowAnchor,
            View dateTimeText,
            ImageView durationText
    ) {
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.loadingAnimation = loadingAnimation;
        this.dragHandle = dragHandle;
        this.contactImage = contactImage;
        this.overflowAnchor = overflowAnchor;
        this.dateTimeText = dateTimeText;
        this.durationText = durationText;
    }

    /**
     * Records variant 0; its LottieAnimationView and RatingBar parameters keep it apart from the
     * other two.
     */
    public RecentItemBinding(
            ConstraintLayout rootLayout,
            LottieAnimationView loadingAnimation,
            RatingBar dragHandle,
            TextView contentLayout,
			MyTextView contactImage,
            MyTextView overflowAnchor,
            TextView titleText,
            MyTextView dateTimeText,
            MyTextView durationText
    ) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.loadingAnimation = loadingAnimation;
        this.dragHandle = dragHandle;
        this.contentLayout = contentLayout;
        this.contactImage = contactImage;
        this.overflowAnchor = overflowAnchor;
        this.titleText = titleText;
        this.dateTimeText = dateTimeText;
        this.durationText = durationText;
    }

    /**
     * Records variant 1; it takes nested bindings and container views such as a FrameLayout and a
     * ViewPager2.
     */
    public RecentItemBinding(
            ConstraintLayout rootLayout,
            IncludedLayoutBinding loadingAnimation,
            TextView contentLayout,
            ConstraintLayout dragHandle,
            FrameLayout contactImage,
            NestedLayoutBinding overflowAnchor,
            ProgressBar dateTimeText,
            TextView titleText,
            ViewPager2 durationText
    ) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.loadingAnimation = loadingAnimation;
        this.contentLayout = contentLayout;
        this.dragHandle = dragHandle;
        this.contactImage = contactImage;
        this.overflowAnchor = overflowAnchor;
        this.dateTimeText = dateTimeText;
        this.titleText = titleText;
        this.durationText = durationText;
    }

    /**
     * Lookups run in a fixed order, and the root cast sits between the fifth and sixth lookups. So
     * a non-ConstraintLayout root is reported only when the first five children exist. The root is
     * passed twice, as rootLayout and as overflowAnchor.
     */
    public static RecentItemBinding bind(View rootView) {
        TextView dateTime = requireNonNullView(rootView, R.id.item_recent_date_time);
        TextView duration = requireNonNullView(rootView, R.id.item_recent_duration);
        ImageView simId = requireNonNullView(rootView, R.id.item_recent_sim_id);
        TextView title = requireNonNullView(rootView, R.id.item_recent_title);
        ImageView type = requireNonNullView(rootView, R.id.item_recent_type);
        ConstraintLayout layout = (ConstraintLayout) rootView;
        View anchor = requireNonNullView(rootView, R.id.overflow_menu_anchor);
        ImageView overflowIcon = requireNonNullView(rootView, R.id.overflow_menu_icon);
        return new RecentItemBinding(layout, dateTime, duration, simId, title, type, layout, anchor, overflowIcon);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T requireNonNullView(View rootView, int resId) {
        T view = (T) ViewBindings.findChildViewById(rootView, resId);
        if (view == null) {
            String resName = rootView.getResources().getResourceName(resId);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }
        return view;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout.
     */
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

}
