/*
 * Turns an AdValue's micro-unit amount into currency units, so 2500000 micros becomes 2.5.
 */
package app.ads5;

import com.google.android.gms.ads.AdValue;

public final class AdValueConverter {
    public static Boolean enabled = true;
    public static float adScale;

    public static double getValueAsDouble(AdValue data) {
        return data.getValueMicros() / 1E6;
    }
}
