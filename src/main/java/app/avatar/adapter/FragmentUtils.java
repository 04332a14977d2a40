/*
 * Empty class whose public constructor ignores its int and calls the private one.
 */
package app.avatar.adapter;

public final class FragmentUtils {

    public FragmentUtils(int i) {
        this();
    }

    private FragmentUtils() {
    }
}
