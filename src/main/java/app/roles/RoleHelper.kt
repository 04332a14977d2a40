/*
 * Each method asks the given RoleManager only about ROLE_DIALER: whether the role exists on the
 * device, whether this app holds it, and an intent that asks the user to grant it.
 */
package app.roles

import android.app.role.RoleManager
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi

/** The dialer role (Android Q and later). */
@RequiresApi(Build.VERSION_CODES.Q)
object RoleHelper {
    @JvmStatic
    fun isRoleAvailable(roleManager: RoleManager): Boolean = roleManager.isRoleAvailable(RoleManager.ROLE_DIALER)

    @JvmStatic
    fun isRoleHeld(roleManager: RoleManager): Boolean = roleManager.isRoleHeld(RoleManager.ROLE_DIALER)

    @JvmStatic
    fun createRequestRoleIntent(roleManager: RoleManager): Intent =
        roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER)
}
