package app.viewmodels

import android.content.Context
import com.android.call.color.app.App

/** The application context for code that has none at hand. */
object AppProvider {
    @JvmStatic
    fun getContext(): Context = App.instance

    /** [getContext] under the names the fake call and call theme screens use. */
    @JvmStatic
    fun context(): Context = App.instance

    @JvmStatic
    fun getAppContext(): Context = App.instance
}
