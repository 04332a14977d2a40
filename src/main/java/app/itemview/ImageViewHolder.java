/*
 * Binding exposing one ImageView; this is the holder type that ThemeItemFactory returns.
 */
package app.itemview;

import android.widget.ImageView;

import viewsupport.BindingBase;

public interface ImageViewHolder extends BindingBase {
    ImageView getImageView();
}
