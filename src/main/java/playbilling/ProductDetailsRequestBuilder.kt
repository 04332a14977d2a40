package playbilling

import com.android.billingclient.api.QueryProductDetailsParams

/** Builder of a product details query; the list holds the products that [ProductBuilder] built. */
class ProductDetailsRequestBuilder(val kind: Int) {
    val products = ArrayList<QueryProductDetailsParams.Product>()

    fun setProductList(list: List<Any?>) {
        products.clear()
        products.addAll(list.filterIsInstance<QueryProductDetailsParams.Product>())
    }
}
