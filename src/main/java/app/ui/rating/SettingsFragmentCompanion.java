/*
 * Has no state; the int constructor ignores its argument and calls the private one.
 */
package app.ui.rating;

public final class SettingsFragmentCompanion {
    private SettingsFragmentCompanion() {
    }

    public SettingsFragmentCompanion(int i) {
        this();
    }
}
