/*
 * Maps State ordinals to switch case numbers: LOAD_SUCCESS gives 1, LOADING gives 2, and any other
 * constant gives 0.
 */
package app.ui.rating;

import com.android.call.color.commons.view_models.State;

/**
 * Ordinal lookup table used by switches over {@link State}.
 */
public abstract class ViewStateSwitchMapHolder {
    public static final int[] $SwitchMap$com$android$call$color$commons$view_models$State;

    static {
        int[] ordinals = new int[State.values().length];
        // A missing constant raises NoSuchFieldError, which is swallowed so that class loading
        // still succeeds and the slot stays 0.
        try {
            ordinals[State.LOAD_SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[State.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$android$call$color$commons$view_models$State = ordinals;
    }
}
