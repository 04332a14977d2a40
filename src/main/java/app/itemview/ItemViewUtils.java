/*
 * Empty class whose public constructor ignores its int and calls the private one.
 */
package app.itemview;

public final class ItemViewUtils {

    public ItemViewUtils(int i) {
        this();
    }

    private ItemViewUtils() {
    }
}
