/*
 * Picks a CallItemFactory singleton by item type. Types 1, 4 and 5 have dedicated factories; any
 * other value, including 0 or a negative, gets the default factory.
 */
package app.itemview;

public final class CallItemFactoryProvider {

    public static final CallItemFactoryProvider INSTANCE = new CallItemFactoryProvider();

    private CallItemFactoryProvider() {
    }

    public static CallItemFactory forType(int type) {
        return switch (type) {
            case 1 -> TypeOneCallItemFactory.INSTANCE;
            case 5 -> TypeFiveCallItemFactory.INSTANCE;
            case 4 -> TypeFourCallItemFactory.INSTANCE;
            default -> DefaultCallItemFactory.INSTANCE;
        };
    }
}
