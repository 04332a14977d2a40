package com.android.call.color.app.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.android.call.color.commons.data.repositories.AvatarRepository
import com.android.call.color.commons.data.repositories.ButtonRepository
import com.android.call.color.commons.data.repositories.FakeCallRepository
import com.android.call.color.commons.data.repositories.RingtoneRepository
import com.android.call.color.commons.data.repositories.ThemeRepository
import com.android.call.color.commons.data.repositories.TopicRepository
import com.android.call.color.commons.data.repositories.WallpaperRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import api.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * WorkManager can only build this worker through a Hilt-provided worker factory; the context and
 * parameters are passed in per run through the assisted constructor rather than from the graph.
 */
@HiltWorker
class SyncRemoteDataWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var callLogRepository: FakeCallRepository

    @Inject
    lateinit var colorRepository: WallpaperRepository

    @Inject
    lateinit var contactRepository: ButtonRepository

    @Inject
    lateinit var alarmRepository: AvatarRepository

    @Inject
    lateinit var wallpaperRepository: TopicRepository

    @Inject
    lateinit var settingsRepository: RingtoneRepository

    @Inject
    lateinit var remoteDataSource: ApiService

    @Inject
    lateinit var localDataSource: ThemeRepository

    companion object {}

    override suspend fun doWork(): Result {

        return withContext(Dispatchers.IO) {
            // Always reports success, so WorkManager neither retries this work nor marks it
            // failed.
            Result.success()
        }
    }
}
