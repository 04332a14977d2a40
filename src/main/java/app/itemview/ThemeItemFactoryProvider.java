/*
 * Picks a ThemeItemFactory singleton by type. Types 5 and 4 have their own factories, and every
 * other value falls back to the group theme binding.
 */
package app.itemview;

public final class ThemeItemFactoryProvider {

    public static final ThemeItemFactoryProvider INSTANCE = new ThemeItemFactoryProvider();

    private ThemeItemFactoryProvider() {
    }

    public static ThemeItemFactory forType(int type) {
        return switch (type) {
            case 5 -> ItemFakeCallBinding.INSTANCE;
            case 4 -> TypeFourThemeItemFactory.INSTANCE;
            default -> ItemGroupThemeBinding.INSTANCE;
        };
    }
}
