package com.android.call.color.app.fragments.custom_theme

/** The keys and values of the save sheet's answer (request key "result_action") and of a back request. */
object KeySave {
    const val KEY_ACTION = "action_done"
    const val KEY_BACK = "key_back"
    const val VALUE_SAVE_AS = 2000
    const val VALUE_SAVE_EXIT = 2001
    const val VALUE_EXIT = 2002
    const val VALUE_CONTINUE = 2003
}
