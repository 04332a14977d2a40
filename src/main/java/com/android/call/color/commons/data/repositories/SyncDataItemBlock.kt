package com.android.call.color.commons.data.repositories

import com.android.call.color.commons.data.model.AvatarResponse

internal suspend fun AvatarRepository.syncDataItemBlock(
    lastIdLocal: Long,
): Long {
    // Local data
    val localAvatars = avatarDao.getAllAvatar()

    val allData = mutableListOf<AvatarResponse>()
    // Pages are 1-based; every page is merged against localAvatars as read once before the loop.
    var currentPage = 1

    // 1) Paginate through API and merge into local DB immediately
    do {
        val avatarResponse = apiService.fetchAvatars(
            page = currentPage,
            pageSize = 24,
            lastId = null,
            "asc",
            since = lastIdLocal,
            sort = null
        )

        val remoteData = avatarResponse?.data
        if (avatarResponse != null && remoteData != null) {
            // Sync this page into local DB
            syncDataToDB(localAvatars, remoteData)
            // Kept across pages so the returned max id covers all of them.
            allData.addAll(remoteData)
        }
        currentPage++
        // Continue while the server reports more data and the page came back full
    } while (avatarResponse != null && avatarResponse.hasMore == true &&
        !remoteData.isNullOrEmpty() &&
        remoteData.size >= 24)

    // 2) Compute new lastId based on API data; -1 if API returned nothing
    val apiMaxId = allData.maxOfOrNull { it.id ?: 0L } ?: -1L
    // Null ids count as 0: ids 5, null, 9 give 9.
    return apiMaxId
}
