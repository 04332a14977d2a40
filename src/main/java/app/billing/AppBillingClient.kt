/*
 * Connects the app to Play Billing through one shared client, turns purchase updates into listener
 * callbacks, stored purchase lists and analytics events, and queries owned purchases, purchase
 * history and product details. initialize must run first: it stores the catalog, builds
 * billingClient around purchaseUpdateListener and starts the connection with billingStateListener.
 * The query and purchase methods then check isReady and only log when the client is not ready.
 * Results come back through onPurchasesUpdated and the two product-details callbacks, which update
 * inAppPurchases, subscriptionPurchases, inAppDetails, subDetails and purchaseState. Changes are
 * announced by posting a StateUpdateTask with a numeric code to mainHandler, and
 * BillingLifecycleObserver reads needsRestore and purchaseState on resume to decide whether to
 * call restorePurchases.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.widget.BillingConfig
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.AnalyticsEvents
import app.common.CursorUtil
import app.dispatch.ListenerRelay
import app.payment.PaymentListener
import app.payment.PaymentListener2
import app.request.BillingRequest
import app.store.PurchaseStore
import app.ui.PaymentResultCallback
import billing.PurchaseData
import com.ads.control.billing.models.AppProduct
import com.ads.control.billing.models.AppProductDetails
import com.ads.control.billing.models.PurchaseResult
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.IOException
import playbilling.AcknowledgeParams
import playbilling.BillingClientWrapper
import playbilling.BillingResponse
import playbilling.ConsumeRequest
import playbilling.ProductBuilder
import playbilling.ProductDetailsParams
import playbilling.ProductDetailsRecord
import playbilling.ProductDetailsRequestBuilder
import playbilling.PurchaseHistoryParams
import playbilling.PurchaseQueryParams
import payments.PaymentCompletionListener

/** Singleton that connects to Play Billing and keeps track of the app's purchases. */
class AppBillingClient private constructor() {

    companion object {
        // Singleton instance.
        @Volatile
        var INSTANCE: AppBillingClient? = null

        @JvmStatic
        fun getInstance(): AppBillingClient {
            // Taking the class lock around both the null check and the assignment means two
            // threads calling at once get the same instance; every call takes the lock, even after
            // the instance exists.
            synchronized(AppBillingClient::class.java) {
                if (INSTANCE == null) {
                    INSTANCE = AppBillingClient()
                }
            }
            return INSTANCE!!
        }

        // Posts the retry task after the current delay, then doubles the delay up to 900000 ms.
        @JvmStatic
        fun scheduleReconnect(client: AppBillingClient) {
            // The task is posted with the delay as it was before doubling. For example, the first
            // call waits 1000 ms, and the tenth call waits 512000 ms and leaves 900000, which
            // every later call then uses.
            client.mainHandler.postDelayed(StateUpdateTask(client, 14), client.retryDelayMs)
            client.retryDelayMs = minOf(client.retryDelayMs * 2L, 900000L)
        }
    }

    /**
     * Null until initialize obtains it, and it stays null if getInstance throws; the safe call on
     * logEvent then skips the analytics event.
     */
    var analytics: FirebaseAnalytics? = null
    /**
     * Set only by initialize; any query or purchase call made before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClientWrapper
    /**
     * Also set in initialize; isInitialized tests this field, and onPurchasesUpdated reads
     * productsById and security from it.
     */
    lateinit var productCatalog: BillingConfig
    /**
     * Bound to the main looper, so every posted StateUpdateTask runs on the UI thread, whichever
     * thread calls post.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * onPurchasesUpdated and handleBillingError call into each entry in list order; with the list
     * empty, those steps do nothing.
     */
    @JvmField val purchaseListeners = ArrayList<PaymentListener>()
    /**
     * addCallback keeps this list free of entries that are equal to each other.
     */
    @JvmField val callbacks = java.util.ArrayList<PaymentCompletionListener>()
    /**
     * Compared by reference in onPurchasesUpdated, so a new list with equal contents is still
     * processed.
     */
    var lastPurchaseList: List<Purchase>? = null
    /**
     * Delay for the next reconnect attempt, in milliseconds.
     */
    @JvmField var retryDelayMs = 1000L
    /**
     * initialize sets it false; when it is true, addCallback calls back at once and the lifecycle
     * observer may restore purchases on resume.
     */
    @JvmField var needsRestore = false
    /**
     * Latest purchase outcome. It is null until the first one; onPurchasesUpdated and
     * handleBillingError replace it before posting a StateUpdateTask.
     */
    @JvmField var purchaseState: PurchaseData? = null
    /**
     * Keyed by productId and filled by onProductDetailsINAPPResponse; entries are overwritten but
     * never removed here. purchase and productDetailsList read it.
     */
    @JvmField var inAppDetails: HashMap<String, ProductDetailsRecord> = HashMap()
    /**
     * Subscription counterpart, filled by onProductDetailsSubResponse; purchase falls back to it
     * when an id is not in inAppDetails.
     */
    @JvmField var subDetails: HashMap<String, ProductDetailsRecord> = HashMap()

    // Observable billing state.
    @JvmField val isLoading = MutableLiveData(false)
    @JvmField val purchaseResultLiveData = MutableLiveData<PurchaseData?>()
    @JvmField val errorLiveData = MutableLiveData<BillingResponse?>()
    /**
     * Starts with an empty list rather than null, as does subscriptionsLiveData below.
     */
    @JvmField val inAppPurchasesLiveData = MutableLiveData(ArrayList<PurchaseResult>())
    @JvmField val subscriptionsLiveData = MutableLiveData(ArrayList<PurchaseResult>())
    @JvmField val purchaseEventLiveData = MutableLiveData<PurchaseData?>()

    // Details of the queried in-app products.
    val productDetailsList: ArrayList<AppProductDetails> get() {
        // A new list is built on every read, so callers may change it freely. Its order follows
        // HashMap iteration, not the catalog, and subscriptions from subDetails are not included.
        val list = ArrayList<AppProductDetails>()
        inAppDetails.values.forEach { p ->
            list.add(PurchaseMapper.toProductDetails(p))
        }
        return list
    }

    /**
     * Seeded from the catalog in initialize and updated by onPurchasesUpdated; hasActivePurchase
     * reads it along with subscriptionPurchases.
     */
    @JvmField val inAppPurchases = ArrayList<PurchaseResult>()
    @JvmField val subscriptionPurchases = ArrayList<PurchaseResult>()

    /** Whether initialize has set the client up (once a process). */
    val isInitialized: Boolean get() = ::productCatalog.isInitialized

    /**
     * Adding the same listener twice keeps one entry, but when needsRestore is true the callback
     * is invoked on every call, even for a listener that is already registered.
     */
    fun addCallback(callback: PaymentCompletionListener) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
        if (needsRestore) {
            callback.onPaymentComplete()
        }
    }

    /**
     * Stores the catalog and the known purchases, creates the billing client and starts the connection.
     */
    fun initialize(context: Context?, catalog: BillingConfig) {
        // Each initialize call adds a new observer, so calling it twice leaves two observers that
        // both react on resume.
        val observer = BillingLifecycleObserver()
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)

        // Stored before the require checks below, so isInitialized becomes true even if one of
        // those checks then throws.
        productCatalog = catalog
        // Runs only when the catalog supplies a list; a null list leaves earlier contents
        // untouched and posts nothing.
        catalog.inAppList?.let { inAppList ->
            inAppPurchases.clear()
            inAppPurchases.addAll(inAppList)
            // Code 0 is posted only after the in-app list has been replaced; the subscription list
            // below posts code 1.
            mainHandler.post(StateUpdateTask(this@AppBillingClient, 0))
        }
        catalog.subscriptionList?.let { subList ->
            subscriptionPurchases.clear()
            subscriptionPurchases.addAll(subList)
            mainHandler.post(StateUpdateTask(this@AppBillingClient, 1))
        }
        // Throws IllegalArgumentException with this message when context is null. By then the
        // catalog and purchase lists have already been replaced.
        require(context != null) { "Please provide a valid Context." }
        // Reads the property declared at the end of the class, which is set when the instance is
        // constructed.
        val listener = purchaseUpdateListener
        require(listener != null) {
            "Please provide a valid listener for purchases updates."
        }

        // The relay is passed to the wrapper as the listener for purchase updates.
        billingClient = BillingClientWrapper(context, listener)
        // Cleared before connecting, so addCallback does not fire immediately and the observer
        // does not restore until the flag is set again.
        needsRestore = false
        // Code 3 is queued before startConnection is called.
        mainHandler.post(StateUpdateTask(this@AppBillingClient, 3))
        // Start connection:
        billingClient.startConnection(billingStateListener)
        // Analytics is set up last, and a failure is only logged, so billing setup completes with
        // analytics left null.
        try {
            analytics = FirebaseAnalytics.getInstance(context)
        } catch (e: Exception) {
            Log.e("AppBillingClient", "initFirebaseAnalytics: ", e)
        }
    }

    /**
     * Returns true only if some stored purchase in either list is PURCHASED; pending or other
     * states do not count, and two empty lists give false.
     */
    fun hasActivePurchase(): Boolean {
        val joined = ArrayList<PurchaseResult>()
        joined.addAll(inAppPurchases)
        joined.addAll(subscriptionPurchases)
        if (joined.isNotEmpty()) {
            for (purchase in joined) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * For OK the purchases are processed, USER_CANCELED notifies listeners and posts code 4, and
     * every other code, named or not, is logged and passed to handleBillingError.
     */
    fun onPurchasesUpdated(billingResult: BillingResponse, purchases: List<Purchase>?) {
        Log.d("AppBillingClient", "onPurchasesUpdated: response code: ${billingResult.responseCode} message: ${billingResult.debugMessage}")
        when (billingResult.responseCode) {

            BillingClient.BillingResponseCode.OK -> {
                // An OK result with a null or empty list returns without changing purchaseState or
                // posting anything.
                if (purchases.isNullOrEmpty()) {
                    Log.d("AppBillingClient", "onPurchasesUpdated: null purchase list")
                    return
                }
                // Skip processing when the same purchase list arrives again.
                val listUnchanged = purchases === lastPurchaseList
                if (!listUnchanged) {
                    lastPurchaseList = purchases
                }
                // Because the check is by reference, a list object delivered a second time stops
                // here, while a new list with the same purchases goes through again.
                if (listUnchanged) {
                    Log.d("AppBillingClient", "processPurchases: Purchase list has not changed")
                    return
                }
                // Each purchase in the list is handled in turn; product ids not found in
                // productsById are skipped.
                for (purchase in purchases) {
                    for (sku in purchase.products) {
                        val productsById = productCatalog.productsById
                        // A key that is present but mapped to null also ends up as null, and that
                        // id is skipped.
                        val skuResult = if (productsById.containsKey(sku)) {
                            productsById[sku] as AppProduct?
                        } else {
                            null
                        }
                        if (skuResult == null) {
                            continue
                        }
                        // In Play Billing, 1 is Purchase.PurchaseState.PURCHASED and 2 is PENDING;
                        // the when below treats every other value as a failure.
                        val p: Int = purchase.purchaseState

                        Log.i("AppBillingClient",
                            "handlePurchase: code: ${billingResult.responseCode} -- state: $p")

                        // Mapped once and put into purchaseState in every branch; the success
                        // branch maps it again for the stored lists.
                        val purchaseResult = PurchaseMapper.toPurchaseResult(purchase)
                        when (p) {
                            1 -> {
                                var securityCheckSuccess = true
                                val securityParams = productCatalog.security
                                // Without a verifier every purchase is accepted.
                                securityParams?.let {
                                    val signedData = purchase.originalJson
                                    val signature = purchase.signature
                                    // If the JSON, the key or the signature is empty, the check
                                    // fails without calling verify; TextUtils.isEmpty also treats
                                    // null as empty.
                                    securityCheckSuccess = if (TextUtils.isEmpty(signedData) ||
                                            TextUtils.isEmpty(securityParams.publicKey) ||
                                            TextUtils.isEmpty(signature)) {
                                        Log.w("IABUtil/Security", "Purchase verification failed: missing data.")
                                        false
                                    } else try {
                                        // Verify the security signature.
                                        BillingRequest.verify(
                                            BillingRequest.generatePublicKey(securityParams.publicKey),
                                            signedData,
                                            signature
                                        )
                                    } catch (e: IOException) {
                                        // Only IOException is caught here; any other exception
                                        // from key generation or verify leaves onPurchasesUpdated.
                                        Log.e("IABUtil/Security", "Error generating PublicKey from encoded key: " + e.message)
                                        false
                                    }
                                }

                                // On failure, break leaves this purchase's product loop, so
                                // nothing is stored, logged, consumed or acknowledged; the next
                                // purchase in the list is still handled.
                                if (!securityCheckSuccess) {
                                    // Signature check failed.
                                    purchaseListeners.forEach { listener -> listener.showPurchaseError() }
                                    purchaseState = PurchaseData(3, null)
                                    mainHandler.post(StateUpdateTask(this@AppBillingClient, 5))
                                    break
                                }
                                // Log Firebase Analytics Event
                                try {
                                    val skuId = skuResult.productId
                                    // In-app details are checked before subscription details; if
                                    // neither map has a record, no event is logged.
                                    val detailsRecord = if (inAppDetails.containsKey(skuId)) {
                                        inAppDetails[skuId]
                                    } else if (subDetails.containsKey(skuId)) {
                                        subDetails[skuId]
                                    } else {
                                        null
                                    }
                                    val skuDetail = if (detailsRecord != null) {
                                        PurchaseMapper.toProductDetails(detailsRecord)
                                    } else {
                                        null
                                    }
                                    if (skuDetail != null) {
                                        // priceAmountMicros is in millionths of the currency unit,
                                        // so 1990000 becomes 1.99.
                                        val price = skuDetail.priceAmountMicros / 1000000.0
                                        val currencyCode = skuDetail.priceCurrencyCode
                                        val params = Bundle().apply {
                                            putString(FirebaseAnalytics.Param.CURRENCY, currencyCode)
                                            putDouble(FirebaseAnalytics.Param.VALUE, price)
                                            putString(FirebaseAnalytics.Param.ITEM_ID, skuResult.productId)
                                        }
                                        analytics?.logEvent("user_purchase_event", params)
                                    }
                                } catch (e: Exception) {
                                    Log.e("AppBillingClient", "logAppPurchaseValue: ", e)
                                }
                                // Replace the stored purchase equal to this one.
                                val pR = PurchaseMapper.toPurchaseResult(purchase)
                                // productType 1 goes to inAppPurchases and any other value, not
                                // only 2, goes to subscriptionPurchases. remove relies on
                                // PurchaseResult equality; when no entry is equal it does nothing,
                                // and add appends.
                                if (skuResult.productType == 1) {
                                    inAppPurchases.remove(pR)
                                    inAppPurchases.add(pR)
                                } else {
                                    subscriptionPurchases.remove(pR)
                                    subscriptionPurchases.add(pR)
                                }
                                // Code 6 is posted after the list update and before listeners are
                                // told.
                                mainHandler.post(StateUpdateTask(this@AppBillingClient, 6))
                                // Mark item is purchased.
                                // Notify listeners.
                                purchaseState = PurchaseData(2, purchaseResult)
                                // Each listener gets the success event and showPurchaseSuccess.
                                // The store is written once per listener, but the contains check
                                // keeps the purchase from being added twice; with no listeners,
                                // PurchaseStore is not written.
                                purchaseListeners.forEach { listener ->
                                    val activity = listener
                                    activity.pushActionEvent("click", AnalyticsEvents.PURCHASE_SUCCESS.toString())
                                    val savedPurchases = PurchaseStore.getPurchases()
                                    if (!savedPurchases.contains(purchaseResult)) {
                                        savedPurchases.add(purchaseResult)
                                    }
                                    PurchaseStore.savePurchases(savedPurchases)
                                    activity.showPurchaseSuccess()
                                }
                                // Consume item
                                if (skuResult.consumeType == 1) {
                                    val purchaseToken = purchase.purchaseToken
                                    // A null token throws IllegalArgumentException out of
                                    // onPurchasesUpdated, after listeners have already been told
                                    // of success.
                                    if (purchaseToken == null) {
                                        throw IllegalArgumentException("Purchase token must be set")
                                    }
                                    val consumeParams = ConsumeRequest(0)
                                    consumeParams.purchaseToken = purchaseToken
                                    val consumeListener = ConsumeResponseListener { result, _ ->
                                        Log.d("AppBillingClient", "onConsumeResponse: " + result.responseCode + "  message: " + result.debugMessage)
                                    }
                                    // The consume result is only logged; a failure changes neither
                                    // purchaseState nor the purchase lists.
                                    billingClient.consumeAsync(consumeListener, consumeParams)
                                } else if (skuResult.consumeType == 2) {
                                    // Handle acknowledge.
                                    val purchaseToken = purchase.purchaseToken
                                    if (purchaseToken == null) {
                                        throw IllegalArgumentException("Purchase token must be set")
                                    }
                                    val acknowledgePurchaseParams = AcknowledgeParams(0)
                                    acknowledgePurchaseParams.purchaseToken = purchaseToken
                                    // Acknowledgement is requested only for a purchase not yet
                                    // acknowledged; otherwise the code just logs.
                                    if (!purchase.isAcknowledged) {
                                        val acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener { result ->
                                            Log.d("AppBillingClient", "onAcknowledgePurchaseResponse: " + result.debugMessage)
                                        }
                                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener)
                                    } else {
                                        Log.e("AppBillingClient", "onAcknowledgePurchaseResponse: item not isAcknowledged")
                                    }
                                }
                                // Both consume and acknowledge are asynchronous, so code 7 is
                                // posted before either has finished.
                                mainHandler.post(StateUpdateTask(this@AppBillingClient, 7))
                            }
                            2 -> {
                                // A pending purchase is kept in purchaseState, and listeners only
                                // get a toast; nothing is stored, logged, consumed or acknowledged
                                // here.
                                purchaseState = PurchaseData(4, purchaseResult)
                                purchaseListeners.forEach { listener ->
                                    PurchaseMapper.toPurchaseResult(purchase)
                                    val activity = listener
                                    activity.showToast("Purchase is pending")
                                }
                                mainHandler.post(StateUpdateTask(this@AppBillingClient, 8))
                            }
                            else -> {
                                // Any other state, such as 0, counts as a failure, but unlike the
                                // error path the purchase stays in the state object.
                                purchaseState = PurchaseData(3, purchaseResult)
                                purchaseListeners.forEach { listener ->
                                    listener.showPurchaseError()
                                }
                                mainHandler.post(StateUpdateTask(this@AppBillingClient, 9))
                            }
                        }
                        // Only the first known product of a purchase is handled.
                        break
                    }
                }
            }
            // Purchase flow is canceled.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                // Cancelling sets the same purchaseState as an error but posts code 4, and
                // listeners also hide their loading indicator.
                Log.i("AppBillingClient", "onPurchasesUpdated: User canceled the purchase")
                // Notify listeners.
                purchaseListeners.forEach { callback ->
                    val activity = callback
                    activity.showToast("Purchase on user cancel")
                    activity.hideLoading()
                    activity.pushActionEvent("click", AnalyticsEvents.PURCHASE_CANCEL)
                }
                purchaseState = PurchaseData(3, null)
                mainHandler.post(StateUpdateTask(this@AppBillingClient, 4))
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Log.i("AppBillingClient",
                    "onPurchasesUpdated: user billing error occurred during the purchase process")
                handleBillingError(billingResult)
            }
            // An already owned item takes the error path; this branch updates neither purchase
            // list.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.i("AppBillingClient", "onPurchasesUpdated: The user already owns this item")
                handleBillingError(billingResult)
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                Log.e("AppBillingClient",
                    "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the Google Play Console. " +
                            "The product ID must match and the APK you are using must be signed with release keys."
                )
                handleBillingError(billingResult)
            }
            else -> {
                // Handle other error codes.
                handleBillingError(billingResult)
            }
        }
    }

    /**
     * Listeners get showPurchaseError, purchaseState becomes PurchaseData(3, null) and code 2 is
     * posted. purchase also calls this when a product has no details.
     */
    fun handleBillingError(billingResult: BillingResponse) {
        // Notify listeners.
        purchaseListeners.forEach { callback ->
            callback.showPurchaseError()
        }
        purchaseState = PurchaseData(3, null)
        mainHandler.post(StateUpdateTask(this@AppBillingClient, 2))
    }

    /**
     * Queries owned in-app purchases.
     *
     * @param callback handed to the response listener, may be null.
     */
    fun queryInAppPurchases(callback: PaymentListener2?) {
        // Before the connection is ready the method returns after logging, and the callback is
        // never invoked.
        if (!billingClient.isReady()) {
            Log.e("AppBillingClient", "BillingClient is not ready")
            return
        }
        val params = PurchaseQueryParams(0)
        params.productType = "inapp"
        // The listener gets this instance, the callback and 1, while the subscription query in
        // restorePurchases passes null and 0.
        billingClient.queryPurchasesAsync(BillingRequest(
            params),
            PurchaseQueryListener(this, callback, 1))
    }

    /**
     * Queries the purchase history.
     *
     * @param i1 1 for in-app products, anything else for subscriptions.
     */
    fun queryPurchaseHistory(i1: Int) {
        if (!billingClient.isReady()) {
            Log.e("AppBillingClient", "BillingClient is not ready")
            return
        }
        // 1 selects "inapp"; any other value, including 0 or 2, selects "subs".
        val iapProductType = if (i1 == 1) {
            "inapp"
        } else "subs"
        val params = PurchaseHistoryParams(0)
        params.productType = iapProductType
        // The history listener gets i1, the chosen type string and null.
        billingClient.queryPurchaseHistoryAsync(
            BillingRequest(
                params),
            PurchaseHistoryListener(i1, iapProductType, null))
    }

    /** Queries owned in-app purchases and subscriptions. */
    fun restorePurchases() {
        // The in-app query goes first, and each query checks readiness on its own, so a client
        // that is not ready logs twice. The two results arrive separately.
        queryInAppPurchases(null)
        if (!billingClient.isReady()) {
            Log.e("AppBillingClient", "BillingClient is not ready")
            return
        }
        val params = PurchaseQueryParams(0)
        params.productType = "subs"
        billingClient.queryPurchasesAsync(BillingRequest(
            params),
            PurchaseQueryListener(this, null, 0))
    }

    /**
     * Queries the details of the catalog's in-app products and subscriptions.
     *
     * @param callback handed to the response listeners, may be null.
     */
    fun queryProductDetails(callback: PaymentResultCallback?) {
        // Requires initialize, and returns without logging when productList is null or empty.
        val products = productCatalog.productList
        if (products.isNullOrEmpty()) {
            return
        }
        val inAppProducts = ArrayList<AppProduct>()
        val subProducts = ArrayList<AppProduct>()
        // Type 1 goes to the in-app list and type 2 to subscriptions; other values are dropped,
        // unlike onPurchasesUpdated, which treats any value other than 1 as a subscription.
        for (product: AppProduct in products) {
            // Split products into in-app and subscription lists.
            if (product.productType == 1) {
                inAppProducts.add(product)
            } else if (product.productType == 2) {
                subProducts.add(product)
            }
        }

        // Query available Products details.
        if (!billingClient.isReady()) {
            Log.e("AppBillingClient", "BillingClient is not ready")
        } else if (inAppProducts.isEmpty()) {
            // An empty in-app list skips only the in-app request; the subscription request below
            // still runs, and the reverse also holds.
            Log.e("AppBillingClient", "Product IAP list cannot be empty.")
        } else {
            Log.d("AppBillingClient", "Product IAP list: $inAppProducts")
            // One product entry is built for each catalog id, typed "inapp".
            val productList = ArrayList<Any?>()
            for (product in inAppProducts) {
                val builder = ProductBuilder(0)
                builder.productId = product.productId
                builder.productType = "inapp"
                productList.add(builder.build())
            }
            val requestBuilder = ProductDetailsRequestBuilder(0)
            requestBuilder.setProductList(productList)
            val params = ProductDetailsParams(requestBuilder)
            // The in-app request passes 0 to its callback and the subscription request passes 1.
            billingClient.queryProductDetailsAsync(params,
                ProductDetailsCallback(this, callback, 0))
        }

        if (!billingClient.isReady()) {
            Log.e("AppBillingClient", "BillingClient is not ready")
        } else if (subProducts.isEmpty()) {
            Log.e("AppBillingClient", "Product SUBs list cannot be empty.")
        } else {
            val productList = ArrayList<Any?>()
            for (product in subProducts) {
                val builder = ProductBuilder(0)
                builder.productId = product.productId
                builder.productType = "subs"
                productList.add(builder.build())
            }
            val requestBuilder = ProductDetailsRequestBuilder(0)
            requestBuilder.setProductList(productList)
            val params = ProductDetailsParams(requestBuilder)
            billingClient.queryProductDetailsAsync(params,
                ProductDetailsCallback(this, callback, 1))
        }
    }

    // Keeps the details of the queried in-app products by product id.
    fun onProductDetailsINAPPResponse(billingResult: BillingResponse, list: List<ProductDetailsRecord>) {
        // Details are merged: ids in the response overwrite earlier records and absent ids keep
        // theirs. The response code is only logged, and an empty list still posts code 17.
        Log.d("AppBillingClient", "onProductDetailsINAPPResponse: ${billingResult.responseCode} $list")
        list.forEach { inAppDetails[it.productId] = it }
        mainHandler.post(StateUpdateTask(this@AppBillingClient, 17))
    }

    // Keeps the details of the queried subscriptions by product id.
    fun onProductDetailsSubResponse(billingResult: BillingResponse, list: List<ProductDetailsRecord>) {
        Log.d("AppBillingClient", "onProductDetailsSubResponse: ${billingResult.responseCode} $list")
        // Same merge into subDetails, posting code 13.
        list.forEach { subDetails[it.productId] = it }
        mainHandler.post(StateUpdateTask(this@AppBillingClient, 13))
    }

    /** Starts the store's purchase flow for [productId]; its outcome comes to onPurchasesUpdated. */
    fun purchase(activity: Activity, productId: String) {
        // In-app details win when an id appears in both maps.
        val details = inAppDetails[productId] ?: subDetails[productId]
        // If the client is not ready or the product has no details, the error path runs with an
        // ITEM_UNAVAILABLE result, so listeners get showPurchaseError and no flow starts.
        if (!billingClient.isReady() || details == null) {
            Log.e("AppBillingClient", "purchase: billing is not ready or $productId has no details")
            handleBillingError(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE).build())
            return
        }
        // This call returns before the user finishes; the outcome comes back later through the
        // purchase update listener.
        billingClient.launchBillingFlow(activity, details)
    }

    /** Starts the purchase flow of the Pro product (the settings screen's Pro banner). */
    fun launchPurchaseFlow(activity: Activity) = purchase(activity, CursorUtil.getProductId())

    // Passed to startConnection.
    @JvmField val billingStateListener = BillingSetupListener(this)

    // Receives purchase updates from the billing client.
    @JvmField val purchaseUpdateListener = ListenerRelay(this, 20)
}
