/*
 * Declares no fields or methods. Its public int constructor ignores the argument and delegates to
 * the private no-argument one.
 */
package app.theme.ui;

public final class UninstantiableHolder {
    private UninstantiableHolder() {
    }

    public UninstantiableHolder(int i) {
        this();
    }
}
