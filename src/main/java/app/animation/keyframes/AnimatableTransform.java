/*
 * Holds the animated parts of a layer transform: an anchor point, a position value, and keyframe
 * providers for scale, rotation, opacity, skew angle, skew, and start and end opacity. Every field
 * is final and set once by the constructor, and any of them may be null.
 */
package app.animation.keyframes;

import anim.trim.DrawableContent;

import content.ContentFactory;

import layer.BaseLayer;

import geometry.AnimatablePoint;

import composition.CompositionHolder;

public final class AnimatableTransform implements ContentFactory {
    public final AnimatablePoint anchor;
    public final AnimatableValue position;
    public final PathKeyframeProvider scale;
    public final ShapeKeyframeProvider rotation;
    public final PathKeyframeProvider opacity;
    public final ShapeKeyframeProvider skewAngle;
    public final ShapeKeyframeProvider skew;
    public final ShapeKeyframeProvider startOpacity;
    public final ShapeKeyframeProvider endOpacity;

    /**
     * Leaves every part null, so code reading a field must handle null.
     */
    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public AnimatableTransform(AnimatablePoint anchor, AnimatableValue position, PathKeyframeProvider scale, ShapeKeyframeProvider rotation, PathKeyframeProvider opacity, ShapeKeyframeProvider skewAngle, ShapeKeyframeProvider skew, ShapeKeyframeProvider startOpacity, ShapeKeyframeProvider endOpacity) {
        this.anchor = anchor;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.skewAngle = skewAngle;
        this.skew = skew;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    /**
     * Returns null, so callers of this factory get no drawable content from a transform and must
     * handle that.
     */
    @Override
    public final DrawableContent createAnimation(com.airbnb.lottie.b_2 drawable, CompositionHolder compositionHolder, BaseLayer baseLayer) {
        return null;
    }
}
