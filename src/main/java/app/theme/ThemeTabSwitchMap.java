/*
 * USED, DOWNLOAD and CUSTOM get cases 1, 2 and 3 at their ordinals, and any other constant keeps
 * 0. Each store has its own try, so a constant missing at run time is skipped instead of failing
 * initialization.
 */
package app.theme;

import com.android.call.color.app.fragments.my_list.MyThemTab;

/**
 * Maps {@link MyThemTab} constants to switch case indices.
 */
public abstract class ThemeTabSwitchMap {
    public static final int[] $SwitchMap$com$android$call$color$app$fragments$my_list$MyThemTab;

    static {
        int[] map = new int[MyThemTab.values().length];
        try {
            map[MyThemTab.USED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[MyThemTab.DOWNLOAD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[MyThemTab.CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$android$call$color$app$fragments$my_list$MyThemTab = map;
    }
}
