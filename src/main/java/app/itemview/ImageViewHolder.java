package app.itemview;

import android.widget.ImageView;

import app.viewbinding.BindingBase;

/**
 * Binding that exposes a single image view to item code.
 */
public interface ImageViewHolder extends BindingBase {
    ImageView getImageView();
}
