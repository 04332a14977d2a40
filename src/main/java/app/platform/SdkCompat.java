/*
 * Static wrappers for platform calls tied to newer API levels. They read historical process exit
 * reasons, query SDK extension versions and set system bar appearance flags.
 */
package app.platform;

import android.app.ActivityManager;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

import java.util.List;

public abstract class SdkCompat {
    public static List getHistoricalProcessExitReasonsAll(ActivityManager activityManager) {
        // A null package selects the calling app's own package, pid 0 matches any process, and
        // maxNum 0 returns all stored records.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static List getHistoricalProcessExitReasonsForPackage(ActivityManager activityManager, String str) {
        // maxNum 1 limits the list to the most recent exit record for that package.
        return activityManager.getHistoricalProcessExitReasons(str, 0, 1);
    }

    public static int getSdkExtensionVersion30() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static int getSdkExtensionVersion31() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static void setLightSystemBarsAppearance(WindowInsetsController windowInsetsController, int i5) {
        // Mask 24, the bits 8 and 16, limits which appearance flags change. Bits of i5 outside the
        // mask have no effect.
        windowInsetsController.setSystemBarsAppearance(i5, 24);
    }
}
