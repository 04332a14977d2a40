package app.analytics

import android.app.AppOpsManager
import android.content.Context
import android.os.Process

/**
 * mode is passed as the op code to checkOpNoThrow, not as an op mode.
 */
object AppOpsChecker {
    /**
     * Checks for permission through app ops.
     *
     * @param context instance of context
     * @return true if app ops is allowed or the check fails, false otherwise
     */
    fun isAppOpAllowed(mode: Int, context: Context): Boolean {
        try {
            val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val myUid = Process.myUid()
            // The int-op overload is looked up by reflection because it is not public API.
            val mRequestCheckOp = AppOpsManager::class.java.getMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
            val result = mRequestCheckOp.invoke(appOpsManager, mode, myUid, context.packageName) as Int
            // Only MODE_ALLOWED counts. DEFAULT, IGNORED and ERRORED all return false.
            return result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            //ignore
        }

        // A failed lookup or call reports the op as allowed.
        return true
    }
}
