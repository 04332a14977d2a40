/*
 * Shows a list of call-button styles, lets the user apply one and returns to the previous screen,
 * with a native ad and an interstitial around it. The view model supplies the list and the
 * native-ad state, and both are collected only while the view lifecycle is active. Applying reads
 * the adapter's selection, routes the action through actionWithAds, then either launches the
 * custom theme screen from HomeActivity or posts a fragment result. The ad work is skipped
 * entirely for users with an active purchase.
 */
package com.android.call.color.app.fragments.button_call

import com.android.call.color.app.activities.ActionClickListener
import app.analytics.AdsSetup
import app.analytics.AnalyticsEvents
import app.analytics.ScreenNames
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.billing.AppBillingClient
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.commons.data.entities.ButtonCallEntity
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.android.call.color.commons.utilities.extensions.showToast
import com.android.call.color.commons.view_models.State
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.gms.ads.nativead.NativeAd
import databinding.FragmentButtonCallBinding
import kotlinx.coroutines.launch
import app.ui.CustomThemeLauncher
import app.binding.BaseBindingFragment
import app.buttoncall.ButtonCallAdapter
import app.util2.ActivityUtils
import views.hideAds
import app.ads.view.setDebouncedClickListener
import app.ads.view.setGone
import views.setVisibilityWithInvisible
import app.ads.view.setVisible
import views.showNativeAd

class ButtonCallFragment : BaseBindingFragment<FragmentButtonCallBinding>() {
    val viewModel by viewModels<ButtonViewModel>()
    lateinit var adapter: ButtonCallAdapter

    override fun getLayoutId(): Int = R.layout.fragment_button_call


    override fun getScreen(): String = ScreenNames.BUTTON_CALL

    override val titleResId: Int get() = R.string.button_call

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentButtonCallBinding =
        FragmentButtonCallBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only inside HomeActivity is the ad container's bottom margin replaced by the
        // medium_margin dimension; the left, top and right margins are kept as they were.
        if (activity is HomeActivity && activity is HomeActivity) {
            val layoutParams = binding.nativeContainer.root.layoutParams as ViewGroup.MarginLayoutParams
            val marginFromDp = resources.getDimensionPixelSize(R.dimen.medium_margin)
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, marginFromDp)
            binding.nativeContainer.root.layoutParams = layoutParams
        }

        adapter = ButtonCallAdapter(viewModel.buttonCall)
        // The state's data is cast unchecked to a list of entities, so null data is handed to
        // submitList as null.
        collectWhenActive(viewModel.listButtonCall, viewLifecycleOwner) {
            adapter.submitList(it.data as List<ButtonCallEntity>?)
        }
        binding.recycleList.adapter = adapter
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 8))
        binding.apply.root.setDebouncedClickListener {
            // The selected position wins while it is inside the list; otherwise the remembered entity is used
            val entity =
                if (adapter.selectedPosition < adapter.currentList.size && adapter.selectedPosition >= 0) adapter.currentList[adapter.selectedPosition]
                else adapter.selectedEntity
            // With no selection, only the toast is shown: there is no interstitial, no result and
            // no navigation.
            if (entity == null) showToast(
                getString(R.string.select_an_item)
            )
            else actionWithAds {
                // The selection is read again because the action may run later, after an
                // interstitial closes. If it is null by then, nothing is applied and the screen
                // stays open.
                val entity =
                    if (adapter.selectedPosition < adapter.currentList.size && adapter.selectedPosition >= 0) adapter.currentList[adapter.selectedPosition]
                    else adapter.selectedEntity
                if(entity!=null){
                    context?.let {
                        ActivityUtils.logEvent(it, getScreen(),(AnalyticsEvents.APPLY_BUTTON_CALL+entity.btnId))
                    }
                    if (activity is HomeActivity) {
                        val act = activity as HomeActivity
                        // The activity's scope is used rather than the fragment's, so the
                        // coroutine is not cancelled when navigateBack below removes this
                        // fragment. If getThemeCustomOnce2 returns null, nothing is launched.
                        act.lifecycleScope.launch {
                            val detail = viewModel.getThemeCustomOnce2()
                            if (detail==null) return@launch
                            CustomThemeLauncher.startCustomButton(act,detail,entity)

                        }
                    } else {
                        // The entity goes under BUNDLE_KEY_ICON_CALL with request key
                        // "request_key_custom", so it must be a type that bundleOf accepts.
                        setFragmentResult(
                            "request_key_custom",
                            bundleOf(BUNDLE_KEY_ICON_CALL to entity)
                        )
                    }
                    // This runs right after either branch, without waiting for the coroutine
                    // above.
                    ActivityUtils.navigateBack(this)
                }
            }
        }

        // Purchasers get the ad container set to gone, and no native ad is loaded or observed.
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            binding.nativeContainer.root.setGone()
        } else {
            lifecycleScope.launch { viewModel.loadNative("enable_native_custom_button_call") }
            // Any emission makes the container visible; the emitted value is ignored.
            collectWhenActive(viewModel.isAdVisible, viewLifecycleOwner) {
                binding.nativeContainer.root.visibility = View.VISIBLE
            }
            // LOADING shows the shimmer with the flag false; LOAD_SUCCESS hides it and gives true
            // even when the data is not a NativeAd; LOAD_FAILED hides both the shimmer and the ad
            // frame. The container's visibility then follows the flag.
            collectWhenActive(viewModel.mutableNativeState, viewLifecycleOwner) { state ->
                val isVisible = when (state.state) {
                    State.LOADING -> {
                        binding.nativeContainer.shimmerLayout.root.setVisible()
                        false
                    }

                    State.LOAD_SUCCESS -> {
                        binding.nativeContainer.shimmerLayout.root.setGone()
                        if (state.data != null && state.data is NativeAd) {
                            binding.nativeContainer.adFrame.showNativeAd(
                                state.data as NativeAd,
                                R.layout.layout_native_full
                            )
                        }
                        true
                    }

                    State.LOAD_FAILED -> {
                        binding.nativeContainer.shimmerLayout.root.setGone()
                        binding.nativeContainer.adFrame.hideAds()
                        false
                    }

                    else -> false
                }
                binding.nativeContainer.root.setVisibilityWithInvisible(isVisible)
            }
        }


        // The interstitial is preloaded only under the same two remote flags and purchase check
        // that actionWithAds uses to show it, so a later show uses that ad slot.
        activity?.let { act ->
            if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                val screen = getScreen()
                if (AdsSetup.getRemoteBoolean("enable_inter_custom_button") && !AppBillingClient.getInstance().hasActivePurchase()) {
                    viewModel.adsService.preloadInterstitial(
                        act, screen, "enable_inter_custom_button"
                    )
                }
            }
        }
    }

    /** The toolbar's back: through the interstitial, as the other actions. */
    fun onNavigationClick() {
        actionWithAds { ActivityUtils.navigateBack(this) }
    }

    /**
     * Runs the action directly when there is no activity, when auto-show is off, when the
     * custom-button flag is off, or when the user has a purchase. Otherwise the interstitial is
     * shown with the same callback given in both callback positions.
     */
    fun actionWithAds(action: () -> Unit) {
        activity?.let { act ->
            if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                val screen = getScreen()
                val onNextAction = { action.invoke() }
                if (AdsSetup.getRemoteBoolean("enable_inter_custom_button") && !AppBillingClient.getInstance().hasActivePurchase()) {
                    viewModel.adsService.showInterstitial(
                        act,
                        screen,
                        onNextAction, onNextAction,
                    )
                } else {
                    onNextAction.invoke()
                }
            } else {
                action.invoke()
            }

        } ?: kotlin.run { action.invoke() }
    }

    companion object {
        /**
         * Bundle key under which the chosen ButtonCallEntity is sent in the "request_key_custom"
         * fragment result.
         */
        const val BUNDLE_KEY_ICON_CALL = "bundle_key_icon_call"

    }


}
