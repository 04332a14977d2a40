/*
 * SlotHolder subclass whose value is always 2.
 */
package app.di;

public final class TwoSlotHolder extends SlotHolder {

    public TwoSlotHolder() {
        super(2);
    }
}
