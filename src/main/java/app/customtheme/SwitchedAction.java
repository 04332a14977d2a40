/*
 * AdCallback that runs a stored Kotlin Function0 when onNextAction fires; the mode value is passed
 * in at construction and kept in a public field.
 */
package app.customtheme;

import app.ads.callback.AdCallback;
import kotlin.jvm.functions.Function0;

public final class SwitchedAction extends AdCallback {
    public final int mode;
    public final Function0 action;

    public SwitchedAction(int modeIndex, Function0 action) {
        this.mode = modeIndex;
        this.action = action;
    }

    @Override
    public void onNextAction() {
        // Every mode runs the same action.
        switch (this.mode) {
            case 0:
            case 1:
            default:
                this.action.invoke();
                return;
        }
    }
}
