package api

import com.android.call.color.commons.data.model.AvatarResponse
import com.android.call.color.commons.data.model.ButtonCallResponse
import com.android.call.color.commons.data.model.FakeCallResponse
import com.android.call.color.commons.data.model.ForceUpdateResponse
import com.android.call.color.commons.data.model.ItemResponse
import com.android.call.color.commons.data.model.ListResponse
import com.android.call.color.commons.data.model.PageResponse
import com.android.call.color.commons.data.model.RingtoneResponse
import com.android.call.color.commons.data.model.ThemeResponse
import com.android.call.color.commons.data.model.TopicResponse
import com.android.call.color.commons.data.model.WallpaperResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Catalog API. Paths are relative to the base URL given to ApiClient.create; list endpoints are
 * paged from page 1 and answer with a PageResponse.
 */
interface ApiService {

    /** The themes with these ids, with their parts; each id is sent as its own `ids` query parameter. */
    @GET("themes/by-ids")
    suspend fun getThemesByIds(
        @Query("ids") ids: List<Int>,
    ): PageResponse<ThemeResponse>?

    /**
     * The catalog's themes, with their parts, paged like the other lists; the background sync
     * (SyncRemoteDataWorker) merges them into the themes table through ThemeRepository.syncDataToDB.
     */
    @GET("themes")
    suspend fun getThemes(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("last_id") lastId: Long?,
        @Query("order") order: String?,
        @Query("since") since: Long?,
        @Query("sort") sort: String?,
    ): PageResponse<ThemeResponse>?

    @GET("wallpapers")
    suspend fun getWallpapers(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("sort") sort: String?,
        @Query("version_id") versionId: Long?,
    ): PageResponse<WallpaperResponse>?

    @GET("wallpapers/{id}")
    suspend fun getWallpapers(@Path("id") id: Long): Response<List<WallpaperResponse>>

    @GET("avatars")
    suspend fun fetchAvatars(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("last_id") lastId: Long?,
        @Query("order") order: String?,
        @Query("since") since: Long?,
        @Query("sort") sort: String?,
    ): PageResponse<AvatarResponse>?

    @GET("buttons")
    suspend fun fetchButtonCalls(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("last_id") lastId: Long?,
        @Query("order") order: String?,
        @Query("since") since: Long?,
        @Query("sort") sort: String?,
    ): PageResponse<ButtonCallResponse>?

    @GET("fake-calls")
    suspend fun fetchFakeCalls(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("last_id") lastId: Long?,
        @Query("order") order: String?,
        @Query("since") since: Long?,
        @Query("sort") sort: String?,
    ): PageResponse<FakeCallResponse>?

    /** The whole topic list. */
    /** Whether this version must be updated (the home asks after a purchase). */
    @GET("force-update")
    suspend fun getForceUpdate(): ItemResponse<ForceUpdateResponse>

    @GET("topics/all")
    suspend fun getTopicList(): ListResponse<TopicResponse>

    @GET("ringtones")
    suspend fun getRingtones(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("type") type: String?,
        @Query("order") order: String?,
        @Query("lang") lang: Long?,
        @Query("status") status: String?,
    ): PageResponse<RingtoneResponse>?

    /** The whole ringtone list. */
    @GET("ringtones/all")
    suspend fun getRingToneList(): ListResponse<RingtoneResponse>
}
