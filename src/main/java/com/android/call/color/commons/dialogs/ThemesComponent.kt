package com.android.call.color.commons.dialogs

/** A list of choices whose row can be selected by position. */
interface ThemesComponent {
    fun select(position: Int)
}
