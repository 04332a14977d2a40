/*
 * Finds and prepares media files. downloadImage decodes a bitmap from a URL on the IO dispatcher.
 * getAudioPath reuses a matching entry in the shared music collection or publishes a copy there.
 * Four helpers build per-id paths under filesDir/downloaded, and setRingtoneFromFile copies a file
 * to external storage and makes it the default ringtone.
 */
package com.android.call.color.commons.helpers

import app.analytics.Logger2
import android.content.ContentValues
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.content.Context
import android.graphics.Bitmap
import com.android.call.color.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

object MediaFileHelper {
    suspend fun downloadImage(url: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            // A stream that cannot be decoded yields null, but errors from opening the URL are not
            // caught here and reach the caller.
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        }
    }

    // Returns the media store path of the file, copying it into the music collection when it is not indexed yet.
    fun getAudioPath(context: App, internalFilePath: String): String? {
        val sourceFile = File(internalFilePath)
        // A missing source returns null without touching the media store.
        if (!sourceFile.exists()) return null
        val fileName = sourceFile.name
        // New copies land under Music/call_color in shared storage, where the lookup looks too.
        val musicFolder = Environment.DIRECTORY_MUSIC + File.separator + "call_color"

        var filePath: String? = null

        try {
            val projection = arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA)
            // Matches on display name, folder and size, so only a full copy of this file in the
            // app's music folder counts.
            val selection = "${MediaStore.Audio.Media.DISPLAY_NAME} = ? AND ${MediaStore.Audio.Media.RELATIVE_PATH} = ? AND ${MediaStore.Audio.Media.SIZE} = ?"
            val selectionArgs = arrayOf(
                fileName,
                musicFolder + File.separator,
                sourceFile.length().toString()
            )
            val queryUri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

            // A null cursor or no matching row leaves filePath null, so the code goes on to insert
            // a copy.
            context.contentResolver.query(queryUri, projection, selection, selectionArgs, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                    // This branch returns the DATA column value, while the insert branch returns a
                    // content URI string, so callers can receive either form.
                    filePath = cursor.getString(pathColumn)
                }
            }
        } catch (_: SecurityException) {
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (filePath != null) return filePath

        val contentResolver = context.contentResolver

        val contentValues = ContentValues().apply {
            put(MediaStore.Audio.Media.DISPLAY_NAME, sourceFile.name)
            put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp3")
            put(MediaStore.Audio.Media.RELATIVE_PATH, musicFolder)
        }

        val audioCollection: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        var insertedUri: Uri? = null

        try {
            // If insert yields no row, nothing needs cleanup and null is returned.
            val uri = contentResolver.insert(audioCollection, contentValues) ?: return null
            insertedUri = uri
            contentResolver.openOutputStream(uri)?.use { outputStream ->
                FileInputStream(sourceFile).use { inputStream ->
                    inputStream.copyTo(outputStream)
                }
            } ?: throw IOException("Cannot open output stream")
            return uri.toString()
        } catch (_: SecurityException) {
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Any failure after the row exists deletes the partial entry; errors from the delete
        // itself are ignored.
        insertedUri?.let { runCatching { contentResolver.delete(it, null, null) } }
        return null
    }

    /**
     * Returns a path filesDir/downloaded/avatar/<id>/<fileName>, e.g. id 42 and "a.png" give
     * .../avatar/42/a.png. Only the folder is created, not the file, and the result of mkdirs is
     * not checked.
     */
    fun getAvatarFile(id: Long, fileName: String): File? {
        try {
            val context = App.instance
            val downloadedDir = File(context.filesDir, "downloaded")
            val avatarDir = File(downloadedDir, "avatar")
            val folderPath = File(avatarDir, id.toString())
            if (!folderPath.exists()) {
                folderPath.mkdirs()
            }
            val filePath = File(folderPath, fileName)

            return filePath
        } catch (e: Exception) {
            // Any failure is logged with an empty message, and null is returned.
            Logger2.logException("", e)
            return null
        }
    }

    /**
     * Same layout as getAvatarFile, under the folder "button" and with an Int id.
     */
    fun getButtonFile(id: Int, fileName: String): File? {
        try {
            val context = App.instance
            val downloadedDir = File(context.filesDir, "downloaded")
            val ringtoneDir = File(downloadedDir, "button")
            val folderPath = File(ringtoneDir, id.toString())
            if (!folderPath.exists()) {
                folderPath.mkdirs()
            }
            val filePath = File(folderPath, fileName)

            return filePath
        } catch (e: Exception) {
            Logger2.logException("", e)
            return null
        }
    }

    /**
     * Same layout as getAvatarFile, under the folder "ringtone".
     */
    fun getRingtoneFile(id: Int, fileName: String): File? {
        try {
            val context = App.instance
            val downloadedDir = File(context.filesDir, "downloaded")
            val ringtoneDir = File(downloadedDir, "ringtone")
            val folderPath = File(ringtoneDir, id.toString())
            if (!folderPath.exists()) {
                folderPath.mkdirs()
            }
            val filePath = File(folderPath, fileName)

            return filePath
        } catch (e: Exception) {
            Logger2.logException("", e)
            return null
        }
    }

    /**
     * Same layout as getAvatarFile, under the folder "wallpaper".
     */
    fun getWallpaperFile(id: Long, fileName: String): File? {
        try {
            val context = App.instance
            val downloadedDir = File(context.filesDir, "downloaded")
            val wallpaperDir = File(downloadedDir, "wallpaper")
            val folderPath = File(wallpaperDir, id.toString())
            if (!folderPath.exists()) {
                folderPath.mkdirs()
            }
            val filePath = File(folderPath, fileName)

            return filePath
        } catch (e: Exception) {
            Logger2.logException("", e)
            return null
        }
    }

    fun setRingtoneFromFile(context: Context, mp3FilePath: String) {
        try {
            val mp3File = File(mp3FilePath)

            // The copy goes to the root of external storage under the source file's name, so a
            // file with the same name there is overwritten.
            val publicRingtoneFile = File(Environment.getExternalStorageDirectory(), mp3File.name)

            FileInputStream(mp3FilePath).use { input ->
                FileOutputStream(publicRingtoneFile).use { output ->
                    input.copyTo(output)
                }
            }

            val ringtoneUri = Uri.fromFile(publicRingtoneFile)

            // Any failure, including a refused settings write, is only printed, and the caller
            // gets no signal.
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, ringtoneUri)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
