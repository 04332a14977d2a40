package noads.model

import com.google.gson.annotations.SerializedName

/**
 * Cross-promotion ("no ads") content shown in a failed ad's place, parsed from remote config JSON
 * (the keys of [NoAdsModel]) under the names the native renderer reads; the banner reads it through
 * [getType], [getImageUrls], [getAssets] and the getters.
 * displayType: 1 one image ([imageUrl]), 2 icon, texts and button, 3 the image of [images] closest
 * to the slot's shape.
 */
open class AdViewState(
    @SerializedName("type") val displayType: Int = 2,
    @SerializedName("action_link") val url: String? = null,
    @SerializedName("app_package") val packageName: String? = null,
    @SerializedName("remove_ads_product_id") val productId: String? = null,
    @SerializedName("images") val imageUrl: List<String>? = null,
    @SerializedName("images_with_size") val images: List<AdImage>? = null,
    @SerializedName("icon") val iconUrl: String? = null,
    @SerializedName("headline") val title: String? = null,
    @SerializedName("body") val description: String? = null,
    @SerializedName("media_content") val mediaUrl: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("star_rating") val rating: Float? = null,
    @SerializedName("store") val store: String? = null,
    @SerializedName("call_to_action") val callToAction: String? = null
) {
    val adType: Int get() = displayType

    fun productId(): String? = productId

    fun getType(): Int = displayType

    fun getImageUrls(): List<String>? = imageUrl

    fun getAssets(): List<AdImage>? = images

    fun getHeadline(): String? = title

    fun getBody(): String? = description
}
