package playbilling

import com.android.billingclient.api.BillingResult

/** Result of a billing call: response code and debug message, as Play Billing reports it. */
typealias BillingResponse = BillingResult
