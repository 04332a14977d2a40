package patternlock;

import android.animation.ValueAnimator;

/**
 * A simple helper class to keep track of the plotted dots.
 *
 */
final public class Dot {

    public final float baseScaleX = 1;
    public final float baseScaleY = 1;

    /**
     * Float.MIN_VALUE is the smallest positive float, not a negative sentinel.
     */
    public float x = Float.MIN_VALUE;
    public float y = Float.MIN_VALUE;

    public float radius;
    public ValueAnimator animator;

    public Dot() {

    }
}
