/*
 * Maps CallState ordinals to case numbers in call order: INIT 1, INCOMING 2, CALL_STARTED 3,
 * CALL_END 4.
 */
package app.fakecall;

import com.android.call.color.app.activities.fake_call.CallState;

public abstract class CallStateSwitchMap {
    public static final int[] $SwitchMap$com$android$call$color$app$activities$fake_call$CallState;

    static {
        // The array is sized by values().length, so every ordinal is a valid index; a constant
        // absent at run time throws NoSuchFieldError, which is caught and leaves its slot at 0.
        int[] map = new int[CallState.values().length];
        try {
            map[CallState.INIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CallState.INCOMING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CallState.CALL_STARTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[CallState.CALL_END.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$android$call$color$app$activities$fake_call$CallState = map;
    }
}
