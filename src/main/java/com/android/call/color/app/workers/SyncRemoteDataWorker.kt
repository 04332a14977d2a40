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
import com.android.call.color.commons.data.repositories.syncDataItemBlock
import com.android.call.color.commons.data.model.ThemeResponse
import app.analytics.Logger2
import app.prefs.PreferenceStore
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import e7.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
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

    companion object {
        private const val PAGE_SIZE = 24
        /** Runs that may end in retry before the sync gives up with failure. */
        private const val MAX_ATTEMPTS = 3
    }

    override suspend fun doWork(): Result {

        return withContext(Dispatchers.IO) {
            // Each part of the catalog is synced through its own repository. A server that cannot
            // be reached (or answers with an error) ends the run with retry, then failure after
            // MAX_ATTEMPTS runs; what was stored before stays stored.
            try {
                syncThemes()
                val prefs = PreferenceStore.getInstance()
                // These syncs answer the newest version, id or time they stored (-1: nothing new);
                // it is kept as last.sync.data_<type> and passed to the next run.
                suspend fun synced(type: String, sync: suspend (Long) -> Long) {
                    val last = sync(prefs.getLastSync(type))
                    if (last >= 0) prefs.setLastSync(last, type)
                }
                synced("wallpaper") { colorRepository.syncDataItem(it) }
                synced("avatar") { alarmRepository.syncDataItemBlock(it) }
                synced("button") { contactRepository.syncDataItem() }
                synced("fake_call") { callLogRepository.syncDataItem() }
                settingsRepository.syncDataItem(0L)
                wallpaperRepository.syncDataItem(0L)
                Result.success()
            } catch (e: Exception) {
                Logger2.logException("sync remote data: ", error = e)
                if (runAttemptCount + 1 < MAX_ATTEMPTS) Result.retry() else Result.failure()
            }
        }
    }

    /** The server's themes, page by page, merged into the stored themes by ThemeRepository. */
    private suspend fun syncThemes() {
        val server = mutableListOf<ThemeResponse>()
        var page = 1
        do {
            val response = remoteDataSource.getThemes(page++, PAGE_SIZE, null, "asc", null, null)
            response?.data?.let { server.addAll(it) }
        } while (response?.success == true && response.hasMore == true && !response.data.isNullOrEmpty())
        if (server.isEmpty()) return
        val local = localDataSource.getFixAndLocalThemes().first() + localDataSource.getCustomThemes().first()
        localDataSource.syncDataToDB(local.map { it.theme }, server)
    }
}
