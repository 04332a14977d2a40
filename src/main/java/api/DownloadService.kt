package api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Fetches the files of a theme part (wallpaper, avatar, button, ringtone) from an absolute URL;
 * the body is streamed, so the caller writes it to disk while reading.
 */
interface DownloadService {

    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>

    @Streaming
    @GET
    suspend fun download(@Url url: String): Response<ResponseBody>
}
