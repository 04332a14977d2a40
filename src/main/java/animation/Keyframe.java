/*
 * Holds one animation segment: start and end values, a frame range and up to three interpolators,
 * and maps that frame range onto the composition's 0-to-1 progress scale. getStartProgress and
 * getEndProgress work it out on first use and cache it, and getEndProgress builds on
 * getStartProgress. Without a composition a keyframe covers the whole scale, 0 to 1.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.GradientColor;

public class Keyframe {
    // Float.MIN_VALUE marks a progress value that is not computed yet.
    public float cachedEndProgress = Float.MIN_VALUE;
    public float cachedStartProgress = Float.MIN_VALUE;
    /**
     * Its start and end frames set the progress scale; the last two constructors leave it null, so
     * the progress getters return 0 and 1.
     */
    public final LottieComposition graph;
    public final Interpolator startInterpolator;
    public final float startFrame;
    public final Object startValue;
    public Object endValue;
    public final Interpolator endInterpolator;
    public final Interpolator xInterpolator;

    /**
     * Boxed so it can be null; null means the segment runs to the end and getEndProgress reports
     * 1.
     */
    public Float endFrame;
    public float startProgressSentinel = -3987645.8f;
    public float endProgressSentinel = -3987645.8f;
    public int startFrameSentinel = 784923401;
    public int endFrameSentinel = 784923401;
    public PointF cachedStartPoint = null;
    public PointF cachedEndPoint = null;

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        graph = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        startInterpolator = interpolator;
        endInterpolator = null;
        xInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }


    /**
     * End and x interpolators only, and no end frame, so the end progress is 1.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator endInterpolator, Interpolator xInterpolator, float startFrame) {
        graph = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        startInterpolator = null;
        this.endInterpolator = endInterpolator;
        this.xInterpolator = xInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }


    public Keyframe(LottieComposition composition, PointF startValue, PointF endValue, Interpolator startInterpolator, Interpolator endInterpolator, Interpolator xInterpolator, float startFrame, Float endFrame) {
        graph = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = startInterpolator;
        this.endInterpolator = endInterpolator;
        this.xInterpolator = xInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Constant keyframe: one value as both start and end, no composition and no interpolator, so
     * it spans 0 to 1 and isStatic is true.
     */
    public Keyframe(Object value) {
        graph = null;
        startValue = value;
        endValue = value;
        startInterpolator = null;
        endInterpolator = null;
        xInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }


    /**
     * Like the constant form but with distinct start and end gradients; still static, as no
     * interpolator is set.
     */
    public Keyframe(GradientColor startValue, GradientColor endValue) {
        graph = null;
        this.startValue = startValue;
        this.endValue = endValue;
        startInterpolator = null;
        endInterpolator = null;
        xInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }


    public final float getEndProgress() {
        if (graph == null) {
            return 1.0f;
        }
        if (cachedEndProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                cachedEndProgress = 1.0f;
            } else {
                float startProgress = getStartProgress();
                // Adds the frame span as a share of the composition length: frames 0 to 100,
                // startFrame 25 and endFrame 75 give 0.25 + 50 / 100 = 0.75.
                cachedEndProgress = startProgress + ((endFrame - startFrame) / (graph.getEndFrame() - graph.getStartFrame()));
            }
        }
        return cachedEndProgress;
    }


    public final float getStartProgress() {
        if (graph == null) {
            return 0.0f;
        }
        if (cachedStartProgress == Float.MIN_VALUE) {
            // Example: composition frames 10 to 110 and startFrame 35 give (35 - 10) / 100 = 0.25.
            cachedStartProgress = (startFrame - graph.getStartFrame()) / (graph.getEndFrame() - graph.getStartFrame());
        }
        return cachedStartProgress;
    }


    /**
     * True only when all three interpolators are null.
     */
    public final boolean isStatic() {
        return startInterpolator == null && endInterpolator == null && xInterpolator == null;
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + startInterpolator +
                '}';
    }


}
