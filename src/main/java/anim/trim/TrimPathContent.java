/*
 * Turns a ShapeTrimPath into three live keyframe animations for start, end and offset, which the
 * owning layer drives, and passes each change in any of them on to its own listeners. hidden and
 * type are copied once in the constructor and never change afterwards.
 */
package anim.trim;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener;
import com.airbnb.lottie.model.content.ShapeTrimPath;


import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements DrawableContent, AnimationListener {
    public final boolean hidden;
    public final ShapeTrimPath.Type type;
    public final BaseKeyframeAnimation end;
    public final BaseKeyframeAnimation offset;
    public final BaseKeyframeAnimation start;
    public final ArrayList listeners;

    public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {
        ArrayList<AnimationListener> listListeners = new ArrayList<>();
        this.listeners = listListeners;
        this.hidden = trimPath.isHidden();
        this.type = trimPath.getType();
        BaseKeyframeAnimation startAnimation = (BaseKeyframeAnimation) trimPath.getStart().createAnimation();
        this.start = startAnimation;
        BaseKeyframeAnimation endAnimation = (BaseKeyframeAnimation) trimPath.getEnd().createAnimation();
        this.end = endAnimation;
        BaseKeyframeAnimation offsetAnimation = (BaseKeyframeAnimation) trimPath.getOffset().createAnimation();
        this.offset = offsetAnimation;
        // Registering with the layer is what makes the animations advance with it; the update
        // listeners below only report those advances.
        layer.addAnimation(startAnimation);
        layer.addAnimation(endAnimation);
        layer.addAnimation(offsetAnimation);
        startAnimation.addUpdateListener(this);
        endAnimation.addUpdateListener(this);
        offsetAnimation.addUpdateListener(this);
    }

    public final void addListener(AnimationListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
    }

    /**
     * Runs when any of the three animations changes. The loop rereads size on each pass, so a
     * listener added during dispatch is called in the same pass, and a listener added twice is
     * called twice.
     */
    @Override
    public final void onValueChanged() {
        for (int i = 0; i < this.listeners.size(); i++) {
            ((AnimationListener) this.listeners.get(i)).onValueChanged();
        }
    }
}
