/*
 * Holds one ButtonRepository, created with the holder, for collecting ad-event fields.
 */
package app.analytics2;

public final class AdEventHolder {
    public final ButtonRepository eventData = new ButtonRepository();
}
