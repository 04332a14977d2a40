/*
 * Creates a HolderBase with the argument 2 and adds nothing else.
 */
package app.theme;

public final class DefaultRewardedAdHolder extends HolderBase {
    public DefaultRewardedAdHolder() {
        super(2);
    }
}
