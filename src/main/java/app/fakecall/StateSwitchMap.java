/*
 * Maps view-model State ordinals to case numbers, LOAD_SUCCESS to 1 and LOADING to 2; other
 * States, and constants missing at run time, keep slot value 0.
 */
package app.fakecall;

import com.android.call.color.commons.view_models.State;

public abstract class StateSwitchMap {
    public static final int[] $SwitchMap$com$android$call$color$commons$view_models$State;

    static {
        int[] map = new int[State.values().length];
        try {
            map[State.LOAD_SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[State.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$android$call$color$commons$view_models$State = map;
    }
}
