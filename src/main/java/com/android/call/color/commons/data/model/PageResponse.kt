package com.android.call.color.commons.data.model

import com.google.gson.annotations.SerializedName

/**
 * One page of a catalog list. success is the server's own flag; a page with fewer items than
 * limit/pageSize is the last one.
 */
data class PageResponse<T>(
    @SerializedName("data")
    val data: List<T>?,
    @SerializedName("has_more")
    val hasMore: Boolean? = null,
    @SerializedName("page_size")
    val pageSize: Int? = null,
    @SerializedName("total_pages")
    val totalPages: Int? = null,
    @SerializedName("limit")
    val limit: Int? = null,
    @SerializedName("success")
    val success: Boolean? = null,
)
