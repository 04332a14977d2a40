package app.viewmodels

import android.content.Context
import com.android.call.color.app.App

/** The application context for code that has none at hand. */
object AppProvider {
    @JvmStatic
    fun getContext(): Context = App.instance

    /** getContext under the name the theme detail uses. */
    @JvmStatic
    fun getAppContext(): Context = getContext()

    /** [getContext] under the name the fake call screens use. */
    @JvmStatic
    fun context(): Context = App.instance
}

/** The application context, as the background screen reads it from App. */
fun App.Companion.getAppContext(): Context = App.instance
