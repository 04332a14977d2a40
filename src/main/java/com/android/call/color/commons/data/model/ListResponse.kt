package com.android.call.color.commons.data.model

import com.google.gson.annotations.SerializedName

/** A whole (unpaged) catalog list. */
data class ListResponse<T>(
    @SerializedName("data")
    val data: List<T>,
    @SerializedName("success")
    val success: Boolean? = null,
)
