/*
 * A keyframed value that builds its animation, lists keyframes and says if static.
 */
package app.animation.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

public interface AnimatableValue {
    BaseKeyframeAnimation createKeyframes();

    List getKeyframes();

    boolean isStatic();
}
