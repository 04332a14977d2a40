package app.viewmodels

import android.app.Application
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.fragment.FragmentContextFixEntryPoint

/** The app-wide component: one instance of each shared service, created on first use. */
class AppComponentImpl(val application: Application) : FragmentContextFixEntryPoint {
    /** Creates the app's workers with what they are given; null leaves a worker to WorkManager. */
    val workerFactory: WorkerFactory by lazy {
        object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? = null
        }
    }
}
