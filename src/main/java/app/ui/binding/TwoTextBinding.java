/*
 * Holds a ConstraintLayout root with a title and a subtitle TextView and a signature id that the
 * caller chooses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewsupport.BindingBase;

public final class TwoTextBinding implements BindingBase {
    // Selects which layout this binding was created for
    public final int signatureId;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Nothing is looked up or validated; the views are stored as passed, and getRoot returns
     * rootLayout.
     */
    public TwoTextBinding(
            ConstraintLayout rootLayout,
            ConstraintLayout contentLayout,
            TextView titleText,
            TextView subtitleText,
            int signatureId
    ) {
        this.signatureId = signatureId;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public View getRoot() { return rootLayout; }

}
