/*
 * Static wrappers over platform services. Three of them ask for or check the call screening role
 * through RoleManager, one sets the allowed capture policy on an AudioAttributes builder, and two
 * set or clear the NotificationManager delegate.
 */
package app.platform;

import android.app.NotificationManager;
import android.app.role.RoleManager;
import android.content.Intent;
import android.media.AudioAttributes;

public abstract class CallScreeningHelper {
    /**
     * Only builds the request Intent. The role is granted only after the caller launches it and
     * the user accepts.
     */
    public static Intent createCallScreeningIntent(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent("android.app.role.CALL_SCREENING");
    }

    public static boolean isCallScreeningRoleAvailable(RoleManager roleManager) {
        return roleManager.isRoleAvailable("android.app.role.CALL_SCREENING");
    }

    public static boolean isCallScreeningRoleHeld(RoleManager roleManager) {
        return roleManager.isRoleHeld("android.app.role.CALL_SCREENING");
    }

    public static void applyAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        // Passing null removes any delegate currently set.
        notificationManager.setNotificationDelegate(null);
    }

    public static void setNotificationDelegatePackage(NotificationManager notificationManager) {
        // The delegate package name is fixed here, so callers cannot choose a different one.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }
}
