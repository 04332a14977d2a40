package playbilling

import com.android.billingclient.api.QueryProductDetailsParams

/** Builder of one product of a details query: its id and type ("inapp" or "subs"). */
class ProductBuilder(val kind: Int) {
    var productId: String? = null
    var productType: String? = null

    fun build(): QueryProductDetailsParams.Product =
        QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build()
}
