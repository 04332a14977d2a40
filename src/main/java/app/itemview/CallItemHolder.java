/*
 * Exposes the views of one call list item: icon, title, subtitle, action image and root
 * ConstraintLayout.
 */
package app.itemview;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewsupport.BindingBase;

public interface CallItemHolder extends BindingBase {

    ImageView getIconView();

    TextView getTitleView();

    TextView getSubtitleView();

    ImageView getActionView();

    ConstraintLayout getRootLayout();
}
