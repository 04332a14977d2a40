package playbilling

import com.android.billingclient.api.QueryProductDetailsParams

/** A product details query built from its [builder]. */
class ProductDetailsParams(builder: ProductDetailsRequestBuilder) {
    val params: QueryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(builder.products).build()
}
