package com.android.call.color.commons.data.model

import com.google.gson.annotations.SerializedName

/** What the catalog server says of this version: whether it must be updated, and where from. */
data class ForceUpdateResponse(
    @SerializedName("type")
    val type: Int?,
    @SerializedName("link_store")
    val linkStore: String?,
    @SerializedName("package_name")
    val packageName: String?,
)
