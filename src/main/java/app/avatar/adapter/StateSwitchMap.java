/*
 * Maps State constants to switch case numbers by ordinal: LOAD_SUCCESS gets 1, LOADING gets 2, and
 * every other state gets 0. A NoSuchFieldError is swallowed, so a missing constant leaves its slot
 * at 0.
 */
package app.avatar.adapter;

import com.android.call.color.commons.view_models.State;

public abstract class StateSwitchMap {

    public static final int[] $SwitchMap$com$android$call$color$commons$view_models$State;

    static {
        int[] map = new int[State.values().length];
        try {
            map[State.LOAD_SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[State.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$android$call$color$commons$view_models$State = map;
    }
}
