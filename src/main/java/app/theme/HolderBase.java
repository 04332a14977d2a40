package app.theme;

/**
 * Base of DefaultRewardedAdHolder, written from its one caller: its only constructor takes the int
 * the holder passes (2); nothing reads it back.
 */
public abstract class HolderBase {
    public HolderBase(int kind) {
    }
}
