package utils

import android.content.Context
import util.getSimAccounts

/** Whether the phone has two SIMs to call with. */
fun Context.isDualSim(): Boolean = getSimAccounts().size > 1
