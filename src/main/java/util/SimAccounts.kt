package util

import android.content.Context
import app.audio.SimInfo
import com.android.call.color.commons.extensions.telecomManager

/** The SIMs of the phone that can place calls; none when the app may not read them. */
fun Context.getSimAccounts(): List<SimInfo> = try {
    telecomManager.callCapablePhoneAccounts.mapIndexed { index, handle ->
        SimInfo(index + 1, handle, telecomManager.getPhoneAccount(handle)?.label?.toString() ?: handle.id)
    }
} catch (e: SecurityException) {
    emptyList()
}
