package com.android.call.color.app.fragments.custom_theme

/** What the custom theme screen asks to store: nothing, the theme (in place when custom), or a new copy. */
enum class SaveDataState {
    DEFAULT,
    SAVE,
    APPLY,
}
