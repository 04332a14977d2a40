package api

import app.prefs.StreamFileWriter
import com.android.call.color.commons.data.entities.RingtoneEntity
import com.android.call.color.commons.helpers.MediaFileHelper

/**
 * Fetches the ringtone's sound into its file under downloaded/ringtone/<id>/. True when there is
 * nothing to fetch (no sound url, or no file can be made) or the file was written; false when the
 * request or the write fails.
 */
suspend fun DownloadService.downloadRingtone(entity: RingtoneEntity): Boolean {
    val url = entity.soundUrl ?: return true
    val response = try {
        download(url)
    } catch (e: Exception) {
        null
    }
    val file = MediaFileHelper.getRingtoneFile(entity.ringtoneId, entity.ringtoneFileName) ?: return true
    return response?.body()?.let { StreamFileWriter.saveBodyToFile(it, file) } == true
}
