/*
 * Keyframe provider whose createKeyframes always wraps its keyframes in a KeyframeAnimation; the
 * keyframes field comes from BaseProvider.
 */
package app.animation.keyframes;

import app.permission.BaseKeyframeAnimation;
import app.permission.KeyframeAnimation;

import java.util.ArrayList;
import java.util.List;

import base.BaseProvider;

public final class ShapeKeyframeProvider extends BaseProvider {
    public ShapeKeyframeProvider(ArrayList arrayList) {
        super(arrayList, 4);
    }

    @Override
    public final BaseKeyframeAnimation createKeyframes() {
        return new KeyframeAnimation((List) this.keyframes);
    }
}
