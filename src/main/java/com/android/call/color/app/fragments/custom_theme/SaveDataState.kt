package com.android.call.color.app.fragments.custom_theme

/** What the custom theme screen asks to store: nothing, the theme (in place when custom), or a new copy. */
enum class SaveDataState {
    DEFAULT,
    SAVE,
    APPLY;

    companion object {
        /** The save sheet's "save as" (CustomThemeResultListener): the new copy that APPLY stores. */
        @JvmField
        val SAVE_AS = APPLY
    }
}
