/*
 * Shows a purchase screen whose price comes from the shared AppBillingClient singleton, with a
 * crossed-out price at twice the real amount. onCreate registers the activity as a purchase
 * listener. When needsRestore is true it starts a product-details query (if none are cached) or an
 * in-app purchase query; otherwise it disables the continue button and shows the store-retrieval
 * view. updatePrices then fills the price views from whatever product details are cached. Billing
 * outcomes come back through the PaymentListener overrides, and onStop unregisters the listener.
 */
package com.android.call.color.app.activities

import app.analytics.AnalyticsEvents
import app.analytics.ScreenNames
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import app.billing.AppBillingClient
import com.ads.control.billing.models.AppProductDetails
import com.android.call.color.commons.extensions.viewBinding
import com.android.call.color.commons.utilities.extensions.setLightNavigationBars
import com.android.call.color.commons.utilities.extensions.setStatusBarColor
import com.callerscreen.colorphone.themes.callflash.R
import app.ui.binding.ActivityPaymentBinding
import app.prefs.PreferenceStore
import purchase.PaymentListener
import theme.isDarkTheme
import com.quaravex.eventlog.lib.data.EventFactory
import core.get
import app.ui.ActionRunnable
import app.ui.ClickListener
import app.ui.InjectablePaymentActivity
import app.ui.PaymentResultCallback
import app.common.CursorUtil
import app.ads.view.setGone
import app.ads.view.setVisible
import java.text.NumberFormat

class PaymentActivity : InjectablePaymentActivity(), PaymentListener {

    private var price = ""
    private var priceCurrencyCode = ""
    /**
     * Price in micro-units, divided by 1,000,000 for display, so 4990000 becomes 4.99.
     */
    private var priceAmountMicros: Long = 0
    private lateinit var appBillingClient: AppBillingClient
    /**
     * onDestroy clears every pending callback and message on this main-thread handler, so none
     * runs after the activity is gone.
     */
    val mHandle = Handler(Looper.getMainLooper())

    val binding by viewBinding(ActivityPaymentBinding::inflate)

    override val context: Context
        get() = this

    override val screen: String
        get() = ScreenNames.PAYMENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        appBillingClient = AppBillingClient.getInstance()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        setStatusBarColor(Color.TRANSPARENT)
        setLightNavigationBars(!this.resources.isDarkTheme())
        // A view keeps only one click listener, so the listener set for ivClose at the end of
        // onCreate replaces this one.
        binding.ivClose.setOnClickListener(ClickListener(this, DEFAULT_FLAG))

        // The contains check keeps the activity from being registered twice, so each billing
        // callback reaches it once.
        if (!appBillingClient.purchaseListeners.contains(this)) {
            appBillingClient.purchaseListeners.add(this)
        }

        val needRestore = appBillingClient.needsRestore
        if (needRestore) {
            if (appBillingClient.productDetailsList.isEmpty()) {
                appBillingClient.queryProductDetails(PaymentResultCallback(this))
            } else {
                appBillingClient.queryInAppPurchases(PaymentResultCallback(this))
            }
        } else {
            // mutate() gives this button its own drawable state, so the tint does not spread to
            // other views that share the same background drawable.
            binding.tvContinue.background.mutate().setColorFilter(
                getColor(R.color.neutral800), PorterDuff.Mode.SRC_IN
            )
            binding.tvContinue.isEnabled = false
            binding.viewPrice.setGone()
            binding.retrieveStore.setVisible()
        }

        // Runs with the list cached right now, even when a query was just started; an empty list
        // takes the disabled branch.
        updatePrices(appBillingClient.productDetailsList)
        binding.tvTermsOfService.setOnClickListener(ClickListener(this, 3))
        binding.tvPrivacyPolicies.setOnClickListener(ClickListener(this, 4))
        binding.ivClose.setOnClickListener(ClickListener(this, 1))
        binding.tvConfirm.setOnClickListener(ClickListener(this, 2))
    }

    /**
     * Picks the product matching CursorUtil's id, stores its price in PreferenceStore, reads it
     * back, and shows the price plus a struck-through doubled price; an empty list disables
     * checkout instead.
     */
    fun updatePrices(list: ArrayList<AppProductDetails>) {
        if (list.isNotEmpty()) {
            val productId = CursorUtil.getProductId()
            // Falls back to the last product when no id matches.
            val productDetails = list.find { it.productId == productId } ?: list.last()
            price = productDetails.price
            priceCurrencyCode = productDetails.priceCurrencyCode
            priceAmountMicros = productDetails.priceAmountMicros
            PreferenceStore.getInstance().putValue(price, "key_save_price")
            PreferenceStore.getInstance().putValue(priceAmountMicros, "key.price_amount_micros")
            PreferenceStore.getInstance().putValue(priceCurrencyCode, "key.country_code")
            // Displayed values come from the preferences just written, with "" and 0L as the
            // defaults.
            val mPriceCurrencyCode = PreferenceStore.getInstance().get<String>("key.country_code", "")
            val mPriceAmountMicros = PreferenceStore.getInstance().get<Long>("key.price_amount_micros", 0L)
            // Example: 4990000 micros gives 4.99 here and 9.98 as the previous price.
            val priceValue = mPriceAmountMicros.toFloat().div(1000000f)
            // The crossed-out "original" price is shown as twice the actual price
            val pricePrevious = priceValue * 2.0f

            // NumberFormat.getInstance() uses the default locale, so the decimal separator can be
            // a comma.
            val formatPriceValue = NumberFormat.getInstance().format(priceValue)
            // The currency code is appended with no space, as in "4.99USD".
            binding.priceDiscount.text = "$formatPriceValue$mPriceCurrencyCode"

            val formatPricePrevious = NumberFormat.getInstance().format(pricePrevious)
            val strPricePrevious = formatPricePrevious.plus(mPriceCurrencyCode)

            val strThrough = StrikethroughSpan()
            val builderSpan = SpannableString(strPricePrevious)
            // The strikethrough spans the whole string, number and currency code alike.
            builderSpan.setSpan(
                strThrough,
                0,
                strPricePrevious.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.pricesOriginal.text = builderSpan
            binding.tvContinue.isEnabled = true
            binding.tvContinue.setOnClickListener(ClickListener(this, 5))
            binding.viewPrice.setVisible()
            binding.retrieveStore.setGone()
        } else {
            binding.tvContinue.background.mutate()
                .setColorFilter(getColor(R.color.disable_continue), PorterDuff.Mode.SRC_IN)
            binding.tvContinue.setTextColor(getColor(R.color.neutral600))
            binding.tvContinue.isEnabled = false
            binding.viewPrice.setGone()
            binding.retrieveStore.setVisible()
        }
    }

    /**
     * RESULT_OK with is_purchase=true is set only when a purchase is active; otherwise the caller
     * receives the default cancelled result.
     */
    fun finishWithPurchaseResult() {
        val isPurchase = AppBillingClient.getInstance().hasActivePurchase()
        if (isPurchase) {
            val resultIntent = Intent()
            resultIntent.putExtra("is_purchase", true)
            setResult(Activity.RESULT_OK, resultIntent)
        }
        finish()
    }

    override fun showPurchaseError() {
        showToast("Purchase is error")
        // This hides loadingViewPayment, a different view from the loadingView that hideLoading
        // hides.
        binding.loadingViewPayment.visibility = View.GONE
        pushActionEvent("click", AnalyticsEvents.PURCHASE_ERROR)
    }

    override fun showPurchaseSuccess() {
        // run() is called directly, so the runnable executes synchronously on the current thread.
        ActionRunnable(this, 1).run()
    }

    override fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun pushActionEvent(action: String, name: String) {
        // Every event is tagged with the PAYMENT screen name.
        EventFactory.newActionEvent().screen(screen).type(action).name(name).push(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandle.removeCallbacksAndMessages(null)
    }

    override fun onStop() {
        super.onStop()
        // Detaching here stops the billing client from calling back into this activity after it is
        // no longer visible.
        appBillingClient.purchaseListeners.remove(this)
        binding.loadingViewPayment.visibility = View.GONE
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
