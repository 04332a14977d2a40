package models

import android.content.ComponentName
import android.content.Context
import android.telecom.PhoneAccountHandle
import com.android.call.color.commons.extensions.baseConfig
import com.google.gson.Gson

/** A telecom account as the app remembers it for a number ("remember_sim_<number>", as JSON). */
data class PhoneAccountKey(val packageName: String, val className: String, val id: String) {
    fun toHandle() = PhoneAccountHandle(ComponentName(packageName, className), id)
}

/** The SIM the user chose to always call a number with. */
class PhoneAccountStore(private val context: Context) {
    fun findHandle(number: String): PhoneAccountHandle? =
        context.baseConfig.prefs.getString("remember_sim_$number", null)?.let { Gson().fromJson(it, PhoneAccountKey::class.java).toHandle() }
}
