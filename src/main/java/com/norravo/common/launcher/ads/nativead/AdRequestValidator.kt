package com.norravo.common.launcher.ads.nativead

import android.content.Context

class AdRequestValidator {
    fun validateArgs(context: Context, id: String, configIdKey: String) {
        // Only the non-null parameter checks take effect here.
    }

    companion object
}
