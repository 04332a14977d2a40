/*
 * Maps AnimFakeCallType ordinals to case numbers, VIDEO to 1 and IMAGE to 2; a constant missing at
 * run time is skipped through NoSuchFieldError, and unlisted ordinals stay 0.
 */
package app.fakecall;

import com.android.call.color.commons.data.entities.AnimFakeCallType;

public abstract class AnimFakeCallTypeSwitchMap {
    public static final int[] $SwitchMap$com$android$call$color$commons$data$entities$AnimFakeCallType;

    static {
        int[] map = new int[AnimFakeCallType.values().length];
        try {
            map[AnimFakeCallType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AnimFakeCallType.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$android$call$color$commons$data$entities$AnimFakeCallType = map;
    }
}
