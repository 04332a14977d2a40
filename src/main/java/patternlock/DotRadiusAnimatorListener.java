package patternlock;

import android.animation.ValueAnimator;

import com.andrognito.patternlockview.PatternLockView;

/**
 * Animation update listener to animate radius changes of a {@link Dot} in a {@link PatternLockView}
 *
 */

public final class DotRadiusAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final Object patternLockView;
    public final Object dot;

    public DotRadiusAnimatorListener(Object patternLockView, Object dot) {
        this.patternLockView = patternLockView;
        this.dot = dot;
    }

    /**
     * Both fields are cast on every frame, so wrong types throw ClassCastException on the first
     * update, not at construction.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ((Dot) this.dot).radius = (float) animation.getAnimatedValue();
        ((PatternLockView) this.patternLockView).invalidate();
    }
}
