package noads.model

import com.google.gson.annotations.SerializedName

/** An image of the cross-promotion model ([NoAdsModel.imagesWithSize]) with its size in pixels. */
class AdImage(
    @SerializedName("url") val url: String?,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int
)
