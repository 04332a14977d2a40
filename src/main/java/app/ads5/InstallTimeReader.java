/*
 * Reads the saved install time from a private preferences file, returning 0 when nothing was
 * stored.
 */
package app.ads5;

import android.content.Context;

public final class InstallTimeReader {
    public static long getInstallTime(Context context) {
        return context
                .getSharedPreferences("appsgenz_ad_pref", 0)
                .getLong("KEY_INSTALL_TIME", 0L);
    }
}
