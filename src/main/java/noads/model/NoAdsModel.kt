package noads.model

import com.google.gson.annotations.SerializedName

/**
 * Holds one promotional entry that is read from JSON, and each SerializedName annotation gives the
 * JSON key for its property. Every constructor parameter except starRating has a default value, so
 * code that builds an instance directly must always pass starRating.
 */
class NoAdsModel(
    @SerializedName("type") val type: Int = 2,
    @SerializedName("action_link") val actionLink: String = "https://play.google.com/store/apps/details?id=com.example.sample",
    @SerializedName("app_package") val appPackage: String? = "com.example.sample",
    @SerializedName("remove_ads_product_id") val removeAdsProductId: String? = null,
    @SerializedName("is_sub_product") val isSubProduct: Boolean = false,
    @SerializedName("images") val images: List<String>? = null,
    @SerializedName("images_with_size")
    val imagesWithSize: List<DialogRateFragment>? = null,
    @SerializedName("icon") val icon: String? = "https://play-lh.googleusercontent.com/F8sM6lLEZd6rWJ2ojxrev00XTr6P_snnLk-2HR010b6N3jmY8up_pjxp8OF2yDAckQ=s48",
    @SerializedName("headline") val headline: String? = "Messages: Text Messages, SMS",
    @SerializedName("body") val body: String? = "Keep in touch with your family, friends and closed ones.",
    @SerializedName("media_content") val mediaContent: String? = "https://play-lh.googleusercontent.com/DkOXROXcqxx7b8H72RWdgssuCHM3QGio7MN4qrJXSr0HuyPoTCF5QMMafCHXZEkZzQ=w3840-h2160",
    @SerializedName("price") val price: String? = "FREE",
    @SerializedName("star_rating") val starRating: Float?,
    @SerializedName("store") val store: String? = null,
    @SerializedName("call_to_action") val callToAction: String? = null
) {
    /**
     * Two instances are equal only when all fifteen properties match. The lists are compared
     * element by element through List equality, and two null values in the same property count as
     * a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any other type. Because the class is final, no subclass can make this
        // comparison asymmetric.
        if (other !is NoAdsModel) return false

        // The properties are checked in declaration order, and the first mismatch returns false
        // without comparing the rest.
        if (type != other.type) return false
        if (actionLink != other.actionLink) return false
        if (appPackage != other.appPackage) return false
        if (removeAdsProductId != other.removeAdsProductId) return false
        if (isSubProduct != other.isSubProduct) return false
        if (images != other.images) return false
        if (imagesWithSize != other.imagesWithSize) return false
        if (icon != other.icon) return false
        if (headline != other.headline) return false
        if (body != other.body) return false
        if (mediaContent != other.mediaContent) return false
        if (price != other.price) return false
        if (starRating != other.starRating) return false
        if (store != other.store) return false
        if (callToAction != other.callToAction) return false

        return true
    }

    /**
     * Folds the same fifteen properties that equals compares into a chain that multiplies by 31 at
     * each step, so equal objects always give equal hashes. Int overflow simply wraps around. For
     * example, with type 2 the result starts at 2, and the next step gives 62 plus the hash of
     * actionLink.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + actionLink.hashCode()
        // A null property adds 0, so instances that differ only by a null versus a value whose
        // hash is 0 still hash alike, and equals tells them apart.
        result = 31 * result + (appPackage?.hashCode() ?: 0)
        result = 31 * result + (removeAdsProductId?.hashCode() ?: 0)
        // booleans contribute 1 or 0, not Boolean.hashCode()
        result = 31 * result + (if (isSubProduct) 1 else 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (imagesWithSize?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (mediaContent?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (starRating?.hashCode() ?: 0)
        result = 31 * result + (store?.hashCode() ?: 0)
        result = 31 * result + (callToAction?.hashCode() ?: 0)
        return result
    }


    /**
     * Prints every property in declaration order, and a list prints each of its elements.
     */
    override fun toString(): String {
        return "NoAdsModel(type=$type, actionLink=$actionLink, appPackage=$appPackage, removeAdsProductId=$removeAdsProductId, isSubProduct=$isSubProduct, images=$images, imagesWithSize=$imagesWithSize, icon=$icon, headline=$headline, body=$body, mediaContent=$mediaContent, price=$price, starRating=$starRating, store=$store, callToAction=$callToAction)"
    }
}
