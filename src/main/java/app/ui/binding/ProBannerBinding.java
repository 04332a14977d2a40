/*
 * Binds a banner: a ConstraintLayout root with a close icon, a pro icon, and remove-ads and unlock
 * texts. bind finds each child by id in the order ic_close, im_pro, remove_ads, tv_unlock. It
 * stops at the first missing one with a NullPointerException that names its resource. It then
 * casts the root and records signature 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callerscreen.colorphone.themes.callflash.R;

import viewsupport.BindingBase;
import androidx.viewbinding.ViewBindings;

public final class ProBannerBinding implements BindingBase {
    // Selects which layout this binding was created for
    public final int signatureId;
    public final ConstraintLayout rootLayout;
    public final ImageView closeIcon;
    public final ImageView proIcon;
    public final TextView removeAdsText;
    public final TextView unlockText;

    /**
     * All views are stored as given; the trailing int only records which layout built the binding.
     */
    public ProBannerBinding(
            ConstraintLayout rootLayout,
            ImageView closeIcon,
            ImageView proIcon,
            TextView removeAdsText,
            TextView unlockText,
            int signatureId
    ) {
        this.signatureId = signatureId;
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.proIcon = proIcon;
        this.removeAdsText = removeAdsText;
        this.unlockText = unlockText;
    }

    public static ProBannerBinding bind(View rootView) {
        ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ic_close);
        if (closeIcon == null) {
            String resName = rootView.getResources().getResourceName(R.id.ic_close);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }

        ImageView proIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.im_pro);
        if (proIcon == null) {
            String resName = rootView.getResources().getResourceName(R.id.im_pro);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }

        TextView removeAdsText = (TextView) ViewBindings.findChildViewById(rootView, R.id.remove_ads);
        if (removeAdsText == null) {
            String resName = rootView.getResources().getResourceName(R.id.remove_ads);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }

        TextView unlockText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_unlock);
        if (unlockText == null) {
            String resName = rootView.getResources().getResourceName(R.id.tv_unlock);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }

        // The cast comes after every child check, so a missing child is reported before a wrong
        // root type could throw ClassCastException.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        // Signature 0 marks bindings built by bind.
        return new ProBannerBinding(
                rootLayout,
                closeIcon,
                proIcon,
                removeAdsText,
                unlockText,
                0
        );
    }

    @Override
    public View getRoot() { return rootLayout; }

    /**
     * Same object as getRoot, typed as ConstraintLayout.
     */
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

}
