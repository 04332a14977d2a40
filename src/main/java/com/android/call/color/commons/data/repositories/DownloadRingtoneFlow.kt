/*
 * Downloads a ringtone's sound file into its local ringtone file and reports the outcome to the
 * collector as a single Boolean. On success it also marks the ringtone as downloaded in the DAO.
 */
package com.android.call.color.commons.data.repositories

import com.android.call.color.commons.data.entities.RingtoneEntity
import com.android.call.color.commons.helpers.MediaFileHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.prefs.StreamFileWriter

 class DownloadRingtoneFlow(
    private val entity: RingtoneEntity,
    private val repository: RingtoneRepository
) {

    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        val url = entity.soundUrl
        // With no sound URL, nothing is fetched. The ringtone is still marked downloaded after the
        // delay, and true is emitted.
        if (url != null) {
            val response = try {
                repository.downloadService.download(url)
            } catch (_: Exception) {
                null
            }

            val file = MediaFileHelper.getRingtoneFile(entity.ringtoneId, entity.ringtoneFileName)
            // A request that throws, or a null target file, counts as a failed write.
            if (
                file == null || response?.body()?.let { StreamFileWriter.saveBodyToFile(it, file) } != true
            ) {
                // A false result returns early, so the downloaded flag is left untouched.
                collector.emit(false)
                return
            }
        }
        delay(500)
        repository.ringtoneDao.updateDownloaded(entity.ringtoneId)
        collector.emit(true)
    }
}
