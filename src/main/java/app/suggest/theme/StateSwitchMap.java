/*
 * Maps State ordinals to case numbers for switch statements: LOAD_SUCCESS maps to 1, LOADING to 2,
 * and every other state to 0.
 */
package app.suggest.theme;

import com.android.call.color.commons.view_models.State;

// Ordinal lookup table for switches over State.
public abstract class StateSwitchMap {
    public static final int[] $SwitchMap$com$android$call$color$commons$view_models$State;

    static {
        int[] map = new int[State.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is caught so the rest of
        // the table is still built.
        try {
            map[State.LOAD_SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[State.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$android$call$color$commons$view_models$State = map;
    }
}
