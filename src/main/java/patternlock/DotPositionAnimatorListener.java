/*
 * Moves a dot in a straight line between a start and an end point as an animator runs, redrawing
 * the pattern view on every frame.
 */
package patternlock;

import android.animation.ValueAnimator;

import com.andrognito.patternlockview.PatternLockView;

/**
 * Animation update listener to animate position changes of a {@link Dot} in a {@link
 * PatternLockView}
 *
 */

public final class DotPositionAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;

    public final Dot dot;
    public final PatternLockView patternLockView;

    public DotPositionAnimatorListener(PatternLockView patternLockView, Dot dot, float startX,
            float startY, float endX, float endY) {
        this.patternLockView = patternLockView;
        this.dot = dot;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires the animator to supply Float values.
        float percentage = (float) animation.getAnimatedValue();
        float inversePercent = 1f - percentage;

        // Example: startX 0, endX 100 and a value of 0.25 give x = 0 × 0.75 + 100 × 0.25 = 25.
        dot.x = startX * inversePercent + (endX * percentage);
        dot.y = startY * inversePercent + (endY * percentage);
        patternLockView.invalidate();
    }
}
