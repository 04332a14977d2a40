package app.work.scheduling

import android.content.Context
import androidx.work.WorkManager

/** The app's WorkManager, configured by the application (App is its Configuration.Provider). */
object WorkManagerProvider {
    @JvmStatic
    fun getInstance(context: Context): WorkManager = WorkManager.getInstance(context)
}
