/*
 * Copies an HTTP response body into a file in 4 KB chunks, returning true on success and false
 * after logging any exception.
 */
package app.prefs

import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.ResponseBody as HttpResponseBody

object StreamFileWriter {

    fun saveBodyToFile(body: HttpResponseBody, outputFile: File): Boolean {
        var inputStream: InputStream? = null
        try {
            // The stream is kept in an outer variable so that finally can close it even when
            // opening the output file fails.
            val input = body.byteStream()
            inputStream = input
            FileOutputStream(outputFile).use { output ->
                val buffer = ByteArray(4 * 1024)
                while (true) {
                    // read returns -1 at the end of the stream.
                    val byteCount = input.read(buffer)
                    if (byteCount == -1) break
                    output.write(buffer, 0, byteCount)
                }
                output.flush()
            }
            return true
        } catch (e: Exception) {
            Log.e("save data to file: ", e.toString())
            return false
        } finally {
            inputStream?.close()
        }
    }

}
