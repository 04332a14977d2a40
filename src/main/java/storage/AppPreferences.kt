package storage

import android.content.Context
import com.android.call.color.app.App

/** Small values the screens keep between runs (e.g. the last opened category under "cate_key"). */
class AppPreferences private constructor() {
    fun putValue(value: Int, key: String) =
        App.instance.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().putInt(key, value).apply()

    companion object {
        private val INSTANCE = AppPreferences()

        @JvmStatic
        fun getInstance(): AppPreferences = INSTANCE
    }
}
