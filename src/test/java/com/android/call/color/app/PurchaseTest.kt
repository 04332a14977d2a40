/*
 * Checks buying Pro and its effects using BillingClient's test state (the purchases and product
 * details each test sets) and the app's AppBillingClient singleton. setUp empties the app's
 * stores, resets the billing test state and clears the singleton and the saved purchases, and
 * tearDown resets the billing state and singleton again, so no state carries between tests.
 * startToStartPage walks from the launch through the language screen to the start pages. The tests
 * cover a failed buy, a payer without ads, a pending purchase, home being made again after its
 * query finds a purchase, and which callbacks wait for the billing connection.
 */
package com.android.call.color.app

import android.content.Intent
import android.view.View
import app.billing.AppBillingClient
import app.ui.ActivityLaunchCallback
import app.store.PurchaseStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.activities.MainActivity
import com.android.call.color.app.activities.LanguageStartActivity
import com.android.call.color.app.activities.PaymentActivity
import com.android.call.color.app.activities.StartedPageActivity
import com.callerscreen.colorphone.themes.callflash.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import java.time.Duration
import start.AppDriver

/** Jobs 15.1 and 15.2: buying Pro on the Pro screen, payers without ads (their purchases refreshed once billing connects), pending purchases. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    @Before
    fun setUp() {
        (RuntimeEnvironment.getApplication() as App).emptyStores()
        BillingClient.resetTestState()
        // Cleared so the next getInstance() does not hand back the previous test's client and its
        // callbacks.
        AppBillingClient.INSTANCE = null
        PurchaseStore.savePurchases(emptyList<Any>())
    }

    @After
    fun tearDown() {
        BillingClient.resetTestState()
        AppBillingClient.INSTANCE = null
    }

    /** From the start through the language screen to the start pages, whose ad space shows to non-payers. */
    private fun startToStartPage(): AppDriver {
        val driver = AppDriver {}
        driver.launch()
        driver.awaitScreen(LanguageStartActivity::class.java)
        driver.step("click language_item 0")
        driver.step("click done_btn")
        // Fails here if the start pages never come, before any later check reads driver.current.
        assertTrue(driver.awaitScreen(StartedPageActivity::class.java) is StartedPageActivity)
        return driver
    }

    @Test
    fun buyAttemptEndsUnpaidAndAdsStay() {
        // The store is reachable, sells the Pro product and owns nothing.
        BillingClient.setTestPurchases("inapp", emptyList())
        // 4990000 micros is 4.99, which the Pro screen must show as "4.99USD".
        BillingClient.setTestProductDetails(listOf(ProductDetails("""{"productId":"remove_ads","type":"inapp",
            "oneTimePurchaseOfferDetails":{"formattedPrice":"$4.99","priceAmountMicros":4990000,"priceCurrencyCode":"USD"}}""")))
        val driver = startToStartPage()
        // The ad view is taken from the start page before leaving it, so the last check reads that
        // same view.
        val adSpace = driver.view(driver.current!!, "ads_layout")
        driver.step("open ${PaymentActivity::class.java.name}")
        // The list of texts is the failure message, so a missing price shows what the screen did
        // show.
        assertTrue(driver.texts().toString(), driver.texts().contains("4.99USD"))
        driver.step("click tv_continue")
        // The store owns nothing and the buy does not complete, so the screen reports an error and
        // no purchase becomes active.
        assertEquals("Purchase is error", ShadowToast.getTextOfLatestToast())
        assertFalse(AppBillingClient.getInstance().hasActivePurchase())
        assertTrue(driver.texts().contains("Continue"))
        assertTrue(adSpace.isShown)
    }

    @Test
    fun payerIsReportedAndSeesNoAds() {
        BillingClient.setTestPurchases("inapp", listOf(Purchase(
            """{"productId":"remove_ads","purchaseToken":"token-1","purchaseState":1,"acknowledged":true}""", "signature")))
        // Reaching the start pages is enough for the launch's purchase restore to have run.
        val startPage = startToStartPage().current!!
        assertTrue(AppBillingClient.getInstance().hasActivePurchase())
        assertEquals(View.GONE, startPage.findViewById<View>(R.id.ads_layout)!!.visibility)
        // The splash's purchase refresh once billing connected (ActivityLaunchCallback, MultiCallback) kept what it found.
        assertEquals(listOf(1), PurchaseStore.getPurchases().map { it.purchaseState })
    }

    @Test
    fun pendingPurchaseUnlocksNothing() {
        BillingClient.setTestPurchases("inapp", listOf(Purchase(
            """{"productId":"remove_ads","purchaseToken":"token-2","purchaseState":4}""", "signature")))
        AppDriver {}.apply { launch() }.awaitScreen(LanguageStartActivity::class.java)
        val client = AppBillingClient.getInstance()
        // The restore saw the purchase as pending (4), and a pending purchase is not active.
        assertEquals(4, client.purchaseState!!.responseCode)
        assertFalse(client.hasActivePurchase())
    }

    @Test
    fun homeIsRemadeWhenItsPurchaseQueryFindsAPurchase() {
        BillingClient.setTestPurchases("inapp", emptyList())
        // The start pages are reached with nothing owned, so the later purchase is found only by
        // home's own query.
        startToStartPage()
        assertFalse(AppBillingClient.getInstance().hasActivePurchase())
        // Bought elsewhere: home's query (ActivityLaunchCallback kind 0) finds it, and home is made again without Pro.
        BillingClient.setTestPurchases("inapp", listOf(Purchase(
            """{"productId":"remove_ads","purchaseToken":"token-3","purchaseState":1,"acknowledged":true}""", "signature")))
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val first = controller.get()
        // 1.5 s of main-looper time lets home's query answer and the activity be made again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(AppBillingClient.getInstance().hasActivePurchase())
        // The controller now holds a new instance, so home was recreated instead of updated in
        // place.
        assertNotSame(first, controller.get())
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.ic_pro)!!.visibility)
    }

    @Test
    fun aScreenMadeAgainBeforeBillingConnectsLeavesOnlyItsOwnCallbackWaiting() {
        // No store yet: home's purchase refresh and the phone screen's banner callback wait for the connection.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Recreating before any connection must leave one waiting callback, held for the new
        // instance and not the destroyed one.
        home.recreate()
        // The cast fails the test if any waiting callback is not an ActivityLaunchCallback.
        val waiting = AppBillingClient.getInstance().callbacks.map { (it as ActivityLaunchCallback).activity }
        assertEquals(listOf(home.get()), waiting)
        home.pause().stop().destroy()
        val app = RuntimeEnvironment.getApplication()
        val phone = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("open_main", true)).setup()
        phone.recreate()
        // After the phone screen's recreate, one callback is left waiting, home's having gone with
        // its destroy.
        assertEquals(1, AppBillingClient.getInstance().callbacks.size)
        phone.pause().stop().destroy()
        // Destroying the phone screen takes its callback off too, so none is left waiting.
        assertTrue(AppBillingClient.getInstance().callbacks.isEmpty())
    }
}
