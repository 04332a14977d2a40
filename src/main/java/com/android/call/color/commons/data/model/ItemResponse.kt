package com.android.call.color.commons.data.model

import com.google.gson.annotations.SerializedName

/** A single item of the catalog server, in the server's wrapper (as ListResponse is for lists). */
data class ItemResponse<T>(
    @SerializedName("data")
    val data: T?,
    @SerializedName("success")
    val success: Boolean? = null,
)
