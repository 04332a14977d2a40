/*
 * Base class that fixes one int value at construction for its subclasses.
 */
package app.di;

public abstract class SlotHolder {
    public final int value;

    public SlotHolder(int value) {
        this.value = value;
    }
}
