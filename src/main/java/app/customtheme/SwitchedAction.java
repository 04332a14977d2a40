package app.customtheme;

import ads.AdCallback;
import si.a_2;

/**
 * Ad callback that holds an action and runs it when the ad event is reported.
 */
public final class SwitchedAction extends AdCallback {
    public final int mode;
    public final a_2 action;

    public SwitchedAction(int modeIndex, a_2 action) {
        this.mode = modeIndex;
        this.action = action;
    }

    @Override
    public void onAdEvent() {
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
