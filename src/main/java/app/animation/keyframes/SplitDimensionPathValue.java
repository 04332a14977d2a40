/*
 * Animates a point whose x and y each come from their own keyframe provider, combining both into
 * one SplitDimensionAnimatableValue.
 */
package app.animation.keyframes;

import app.permission.BaseKeyframeAnimation;
import app.permission.KeyframeAnimation;
import app.permission.SplitDimensionAnimatableValue;

import java.util.List;

public final class SplitDimensionPathValue implements AnimatableValue {
    public final ShapeKeyframeProvider xDimension;
    public final ShapeKeyframeProvider yDimension;

    public SplitDimensionPathValue(ShapeKeyframeProvider xDimension, ShapeKeyframeProvider yDimension) {
        this.xDimension = xDimension;
        this.yDimension = yDimension;
    }

    @Override
    public final BaseKeyframeAnimation createKeyframes() {
        // Each call builds two new animations. The casts hold because
        // ShapeKeyframeProvider.createKeyframes returns a KeyframeAnimation.
        BaseKeyframeAnimation xKeyframes = this.xDimension.createKeyframes();
        BaseKeyframeAnimation yKeyframes = this.yDimension.createKeyframes();
        KeyframeAnimation xAnimation = (KeyframeAnimation) xKeyframes;
        KeyframeAnimation yAnimation = (KeyframeAnimation) yKeyframes;
        return new SplitDimensionAnimatableValue(xAnimation, yAnimation);
    }

    @Override
    public final List getKeyframes() {
        // Two independent axes have no single keyframe list, so callers must not ask for one.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        // Static only when both axes are static; one animated axis makes the whole value animated.
        return this.xDimension.isStatic() && this.yDimension.isStatic();
    }
}
