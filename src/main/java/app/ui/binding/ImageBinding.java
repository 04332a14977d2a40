/*
 * Pairs a ConstraintLayout root with one ImageView and a signature id naming its layout; bind
 * builds it from an inflated gallery tile and records signature 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callerscreen.colorphone.themes.callflash.R;

import viewsupport.BindingBase;

public final class ImageBinding implements BindingBase {
    // Selects which layout this binding was created for
    public final int signatureId;
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;

    public ImageBinding(
            ConstraintLayout rootLayout,
            ImageView imageView,
            int signatureId
    ) {
        this.signatureId = signatureId;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    public View getRoot() { return rootLayout; }


    /** The binding of item_avatar_custom: the gallery tile and its picture. */
    public static ImageBinding bind(View view) {
        // Plain findViewById has no null check here, so a missing iv_gallery leaves imageView null
        // instead of throwing; the root cast still requires a ConstraintLayout.
        return new ImageBinding((ConstraintLayout) view, view.findViewById(R.id.iv_gallery), 0);
    }
}
