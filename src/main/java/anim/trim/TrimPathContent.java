package anim.trim;

import com.airbnb.lottie.model.content.ShapeTrimPath$Type;

import app.permission.ContentListener;
import app.permission.KeyframeAnimation;

import shapes.ShapeTrimPathData;
import layers.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Change notices from the start, end and offset animations are forwarded to every listener added
 * here.
 */
public final class TrimPathContent implements DrawableContent, ContentListener {
    public final boolean hidden;
    public final ShapeTrimPath$Type type;
    public final KeyframeAnimation end;
    public final KeyframeAnimation offset;
    public final KeyframeAnimation start;
    public final ArrayList listeners;

    /**
     * All three animations are handed to the layer and report back here, so a change in any of
     * them reaches the listeners.
     */
    public TrimPathContent(BaseLayer layer, ShapeTrimPathData trimPath) {
        ArrayList<ContentListener> listListeners = new ArrayList<>();
        this.listeners = listListeners;
        this.hidden = trimPath.hidden;
        this.type = trimPath.type;
        KeyframeAnimation startAnimation = (KeyframeAnimation) trimPath.start.createAnimation();
        this.start = startAnimation;
        KeyframeAnimation endAnimation = (KeyframeAnimation) trimPath.end.createAnimation();
        this.end = endAnimation;
        KeyframeAnimation offsetAnimation = (KeyframeAnimation) trimPath.offset.createAnimation();
        this.offset = offsetAnimation;
        layer.addAnimation(startAnimation);
        layer.addAnimation(endAnimation);
        layer.addAnimation(offsetAnimation);
        startAnimation.addUpdateListener(this);
        endAnimation.addUpdateListener(this);
        offsetAnimation.addUpdateListener(this);
    }

    public final void addListener(ContentListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Surrounding contents do not affect trimming, so this is left empty.
     */
    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
    }

    @Override
    public final void onValueChanged() {
        // The size is read again on each pass, so a listener added during a callback is also
        // notified.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((ContentListener) this.listeners.get(i)).onValueChanged();
        }
    }
}
