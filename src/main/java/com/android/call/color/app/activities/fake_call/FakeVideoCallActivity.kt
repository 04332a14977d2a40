/*
 * Shows a fake video call screen with a list of fake call themes, a native ad slot and a
 * network-settings prompt, all driven by flows from FakeCallViewModel. Network state decides
 * whether the prompt or the ad area is shown. When the device is connected and no purchase is
 * active, it requests a native ad and may preload an interstitial. Tapping a theme opens
 * DummyCallActivity with the chosen FakeCallEntity, and an interstitial may show first. Everything
 * is wired in onCreate, so binding, viewModel and adapter are all set before any collector or
 * click runs.
 */
package com.android.call.color.app.activities.fake_call

import app.analytics.AdsSetup
import app.analytics.AnalyticsEvents
import app.analytics.ScreenNames
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import app.fakecall.FakeVideoCallBaseActivity
import app.billing.AppBillingClient
import com.android.call.color.app.adapters.ThemeAdapter
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.android.call.color.commons.utilities.extensions.openWirelessSettings
import com.android.call.color.commons.utilities.extensions.setDebouncedClickListener
import com.android.call.color.commons.view_models.State
import compat.WindowParamsHelper
import databinding.FakeVideoCallBinding
import androidx.lifecycle.ViewModelProvider
import com.android.call.color.commons.data.entities.FakeCallEntity
import com.google.android.gms.ads.nativead.NativeAd
import app.ads.view.bindNativeAd
import app.ads.view.setGone
import app.ads.view.setVisible

class FakeVideoCallActivity : FakeVideoCallBaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: FakeVideoCallBinding
    private lateinit var viewModel: FakeCallViewModel
    private lateinit var adapter: ThemeAdapter
    /**
     * Set on the first connected emission without a purchase, so later emissions do not attach
     * duplicate nativeAdVisible and nativeAdState collectors.
     */
    private var nativeCollectorsAdded = false
    override val context: Context get() = this
    override val screen get() = "fake_call_scr"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FakeVideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Stable fullscreen layout lets content draw behind the status bar, which is made
        // transparent next.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.parseColor("#FDF4ED")
        // The helper is applied only on API 28 (P) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowParamsHelper.applyLayoutParams(window.attributes)
        }
        viewModel = ViewModelProvider(this).get(FakeCallViewModel::class.java)

        binding.networkSettings.btnNetWorkSetting.setDebouncedClickListener {
            pushActionEvent("click", AnalyticsEvents.GO_TO_SETTING)
            openWirelessSettings()
        }


        // This block runs again on every emission of networkConnected, so each true value repeats
        // the native load and re-checks the interstitial; the native collectors are added once.
        viewModel.networkConnected.collectWhenActive(this) { isNetwork ->
            if (isNetwork) {
                binding.networkSettings.root.setGone()
                // With an active purchase, the ad container is hidden and no native load is
                // requested.
                if (AppBillingClient.getInstance().hasActivePurchase()) {
                    binding.nativeContainer.root.setGone()
                } else {
                    viewModel.loadNative("enable_native_fake_call")
                    if (!nativeCollectorsAdded) {
                        nativeCollectorsAdded = true
                        viewModel.nativeAdVisible.collectWhenActive(this) { visible ->
                            binding.nativeContainer.root.visibility = if (visible) View.VISIBLE else View.GONE
                        }

                        // Loaded ad replaces the shimmer; while loading only the shimmer shows; otherwise the container is hidden
                        viewModel.nativeAdState.collectWhenActive(this) {
                            when (it.state) {
                                State.LOAD_SUCCESS -> {
                                    binding.nativeContainer.nativeView.setVisible()
                                    binding.nativeContainer.shimmerContainer.setGone()
                                    bindNativeAd(it.data as NativeAd?, binding.nativeContainer.nativeView)
                                }
                                State.LOADING -> {
                                    binding.nativeContainer.nativeView.setGone()
                                    binding.nativeContainer.shimmerContainer.setVisible()
                                }
                                else -> binding.nativeContainer.root.visibility = View.GONE
                            }
                        }
                    }
                }
                // A preload needs both remote flags true and no active purchase. It is requested
                // again on every connected emission.
                if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                    if (AdsSetup.getRemoteBoolean("enable_inter_fake_call")
                        && !AppBillingClient.getInstance().hasActivePurchase()
                    ) {
                        viewModel.adsService.preloadInterstitial(
                            this,
                            screen,
                            "enable_inter_fake_call"
                        )
                    }
                }
            } else {
                // When offline, the settings prompt replaces the ad area whatever the native ad
                // state was.
                binding.networkSettings.root.setVisible()
                binding.nativeContainer.root.visibility = View.GONE
            }
        }


        binding.ivBack.setOnClickListener { finish() }

        // The click callback gets an untyped item and assumes it is a FakeCallEntity. The cast
        // throws if any other item type is in the list.
        adapter = ThemeAdapter(this) {
            it as FakeCallEntity
            val intent = Intent(this, DummyCallActivity::class.java).apply {
                putExtra("dummy_item", it)
            }
            // The same lambda is passed as both callbacks to showInterstitial, so the click event
            // and navigation happen whichever one it invokes.
            val action: () -> Unit = {
                pushActionEvent(
                    "click",
                    AnalyticsEvents.BUTTON_PREFIX + it.btnId
                )
                startActivity(intent)
            }
            // If either remote flag is false or a purchase is active, navigation is immediate and
            // no ad is shown.
            if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                if (AdsSetup.getRemoteBoolean("enable_inter_fake_call")
                    && !AppBillingClient.getInstance().hasActivePurchase()
                ) {
                    viewModel.adsService.showInterstitial(
                        this, screen,
                        action, action
                    )
                } else {
                    action.invoke()
                }
            } else {
                action.invoke()
            }

        }
        // Each emission replaces the adapter's list. Null data submits null, which clears it.
        viewModel.fakeCalls.collectWhenActive(this) {
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(it.data as MutableList<Any>?)
        }
        // The adapter is attached after its collector is registered, and submitted lists are shown
        // once the RecyclerView lays out.
        binding.rvData.adapter = adapter
    }

}
