package playbilling

import com.android.billingclient.api.ProductDetails

/** Store details of one product, as Play Billing reports them. */
typealias ProductDetailsRecord = ProductDetails
