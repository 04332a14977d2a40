package app.di;

import com.android.call.color.commons.view_models.State;

// Maps each State to the case index used by switch statements over it.
public abstract class StateSwitchMap {
    public static final int[] $SwitchMap$com$android$call$color$commons$view_models$State;

    static {
        // Indexed by State ordinal; any state not set below stays 0, the default case.
        int[] map = new int[State.values().length];
        // Each lookup is guarded, so a constant missing at runtime leaves its slot 0.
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
