/*
 * Fades an ImageView from its current drawable to a newly loaded one over a set duration, using a
 * two-layer TransitionDrawable.
 */
package app.transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition.ViewAdapter;

public final class CrossFadeTransition implements Transition {
    public final int duration;
    public final boolean crossFade;

    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    /**
     * object must be a Drawable and adapter an ImageViewTarget holding an ImageView, or the casts
     * throw.
     */
    @Override
    public final boolean transition(Object object, ViewAdapter adapter) {
        Drawable drawables = (Drawable)object;
        ImageViewTarget view = (ImageViewTarget)adapter;
        Drawable target = ((ImageView)view.getView()).getDrawable();
        // With no current image, a transparent ColorDrawable (color 0) becomes the first layer, so
        // the new drawable fades in from blank.
        if(target == null) {
            target = new ColorDrawable(0);
        }

        // Layer 0 is the old image and layer 1 the new one. When crossFade is false, the first
        // layer stays fully drawn beneath the second as it fades in.
        object = new TransitionDrawable(new Drawable[]{target, drawables});
        ((TransitionDrawable)object).setCrossFadeEnabled(this.crossFade);
        ((TransitionDrawable)object).startTransition(this.duration);
        ((ImageView)view.getView()).setImageDrawable(((Drawable)object));
        return true;
    }
}
