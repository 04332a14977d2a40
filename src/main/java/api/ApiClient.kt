package api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services. The app keeps no base URL of its own: the caller passes the one it
 * is configured with (it must end with '/').
 */
object ApiClient {

    private fun retrofit(baseUrl: String): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun create(baseUrl: String): ApiService = retrofit(baseUrl).create(ApiService::class.java)

    fun createDownloadService(baseUrl: String): DownloadService =
        retrofit(baseUrl).create(DownloadService::class.java)
}
