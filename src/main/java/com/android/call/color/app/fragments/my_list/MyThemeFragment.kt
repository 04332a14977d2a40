/*
 * Shows one tab of the user's theme list as a grid, with the data flow picked by a tab value read
 * from the fragment arguments. Tapping a theme or the empty-state button runs through an
 * interstitial ad before the next screen opens. The add tile opens an image picker, sends the
 * picked image to UCrop for a square crop, and turns the crop result from onActivityResult into a
 * gallery wallpaper for the view model. A remote flag decides which view model loads ads in
 * onCreate, and actionWithAds checks the same flag to show them.
 */
package com.android.call.color.app.fragments.my_list

import app.analytics.AdsSetup
import app.analytics.AnalyticsEvents
import app.analytics.ScreenNames
import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.BaseBindingFragment
import app.billing.AppBillingClient
import app.ui.ThemeDetailLauncher
import com.android.call.color.app.activities.FeaturedThemeActivity
import com.android.call.color.app.fragments.setting.DialogRateFragment
import com.android.call.color.app.models.AdsViewModel
import com.android.call.color.commons.data.entities.WallpaperEntity
import com.android.call.color.commons.extensions.startActivitySafe
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.android.call.color.commons.utilities.extensions.setDebouncedClickListener
import com.callerscreen.colorphone.themes.callflash.R
import com.yalantis.ucrop.UCrop
import databinding.FragmentMyThemeBinding
import decoration.SpacingItemDecoration
import grid.ThemeSpanSizeLookup
import java.io.File
import app.theme.AdapterObserver
import app.util2.ActivityUtils
import app.ads.view.setGone
import app.ads.view.setVisible

class MyThemeFragment : BaseBindingFragment<FragmentMyThemeBinding>() {
    private val myListViewModel: MyListViewModel by activityViewModels()
    private val adsViewModel: AdsViewModel by activityViewModels()
    /**
     * Registered on each new adapter at the end of onViewCreated and unregistered in
     * onDestroyView, so it is attached only while a view exists.
     */
    private val dataObserver = AdapterObserver(this, 0)
    /**
     * Assigned in onViewCreated; the add-tile callback launches it, so it is set before any tap
     * can reach it.
     */
    private lateinit var launcherIntent: ActivityResultLauncher<Intent>
    var gridLayoutManager: GridLayoutManager?=null
    private var themeAdapter: MyThemeAdapter? = null
    /**
     * Set in onCreate before any view exists; onViewCreated reads it to pick both the adapter mode
     * and the flow.
     */
    private lateinit var myThemTab: MyThemTab

    override fun getLayoutId(): Int = R.layout.fragment_my_theme

    override val titleResId: Int
        get() = R.string.my_list_tab

    override fun getScreen(): String = ScreenNames.MY_THEME

    /**
     * Only UCrop results are handled here, because UCrop.start(context, this) returns its result
     * to this fragment under REQUEST_CROP.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // The output URI points at the cache file chosen in the picker callback, and its
            // string form becomes the wallpaper source.
            data!!.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)?.let {
                val wallpaper = WallpaperEntity.makeFromGallery(it.toString())
                myListViewModel.startCustomFromWallpaper(wallpaper, requireContext())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or a missing key both give USED; a stored string must be an exact enum
        // name, which myThemeInstance writes with name.
        myThemTab =
            arguments?.let { MyThemTab.valueOf(it.getString("my_theme_tab") ?: "USED") }
                ?: MyThemTab.USED
        activity?.let {
            // This flag must match the one read in actionWithAds, so the ad is shown by the same
            // view model that loaded it.
            if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                myListViewModel.loadAds(it, screen, "enable_my_list_feature")
            } else {
                adsViewModel.loadInterstitialAd(
                    it, ScreenNames.MY_THEME_ADS, "enable_my_list_feature"
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each view recreation builds a new adapter, so this unregisters from the last one
        // registered.
        themeAdapter?.unregisterAdapterDataObserver(dataObserver)
    }

    override fun onResume() {
        super.onResume()
        // Example: if the remote list is [12, 15], the version code is 15 and the stored flag is
        // false, the dialog shows once and the flag is set, so later resumes skip it.
        val configAds = AdsSetup.getRemoteIntList("show_rate_app")
        context?.let {
            val currentVersion =
                ActivityUtils.preferences(context = it).currentVersionCode()
            if (configAds.contains(currentVersion) &&
                !ActivityUtils.preferences(context = it).prefs.getBoolean("show_rate_app", false)
            ) {
                DialogRateFragment().show(childFragmentManager, "")
                ActivityUtils.preferences(context = it).setRateAppShown(true)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyThemeBinding = FragmentMyThemeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With an active purchase, ads are torn down through the view model before the list is
        // built.
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            myListViewModel.destroyAds()
        }

        // If the picker is cancelled, result.data is null and nothing happens; each crop writes
        // the same cache file, replacing the last one, at a 1:1 ratio.
        launcherIntent =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                result.data?.data?.let { uri ->
                    UCrop.of(uri, Uri.fromFile(File(requireContext().cacheDir, "crop_image.jpg")))
                        .withAspectRatio(1f, 1f)
                        .start(requireContext(), this)
                }
            }

        // The first callback handles theme taps and the second handles the add tile; the tap opens
        // detail only after the ad step, and quits quietly if the context is gone by then.
        val adapter = MyThemeAdapter(myThemTab, {
            actionWithAds {
                pushActionEvent("click", AnalyticsEvents.MY_THEME_ITEM_CLICK.toString())
                ThemeDetailLauncher.openThemeDetail((context ?: return@actionWithAds) as ContextWrapper, it.themeDetail)
                    }
        }, {
            pushActionEvent("click", AnalyticsEvents.MY_THEME_ADD)
            launcherIntent.launch(
                Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(
                        Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png")
                    )
            )
        })

        context?.let {
           val isTablet=  it.resources.getBoolean(R.bool.is_tablet)
            // Tablets get three columns and phones two; the span lookup is told which layout
            // applies.
            val spanCount = if (isTablet) 3 else 2
            gridLayoutManager = GridLayoutManager(it, spanCount).apply {
                spanSizeLookup = ThemeSpanSizeLookup(1, adapter,isTablet)
            }
            binding.rvTheme.layoutManager = gridLayoutManager
        }


        binding.rvTheme.adapter = adapter
        val itemDecoration = SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.medium_margin))
        binding.rvTheme.addItemDecoration(itemDecoration)

        // The when covers every MyThemTab value, so each tab maps to exactly one flow.
        val flow = when (myThemTab) {
            MyThemTab.USED -> myListViewModel.themeUsedDataAds
            MyThemTab.DOWNLOAD -> myListViewModel.themeDownloadDataAds
            MyThemTab.CUSTOM -> myListViewModel.themeCustomDataAds
        }
        // When USED or DOWNLOAD has an empty list, the empty list is submitted and the empty view
        // is shown. CUSTOM always submits, even when empty.
        flow.collectWhenActive(viewLifecycleOwner, onCollected = {
            if (it.isEmpty() && myThemTab != MyThemTab.CUSTOM) {
                // goToFeaturedThemes only sets the button's click listener, so each empty emission
                // replaces it rather than opening anything.
                adapter.submitList(it)
                binding.emptyTheme.root.setVisible()
                goToFeaturedThemes()
            } else {
                // Non-empty lists, and CUSTOM lists even when empty, hide the empty view.
                adapter.submitList(it)
                binding.emptyTheme.root.setGone()
            }
        })

        adapter.registerAdapterDataObserver(dataObserver)
        themeAdapter=adapter

    }

    /**
     * The listener is debounced and opens the featured screen after the ad step, checking context
     * again because it may be gone by then.
     */
    private fun goToFeaturedThemes() {
        binding.emptyTheme.btnGoToFeatured.setDebouncedClickListener {
            val intent = Intent(context, FeaturedThemeActivity::class.java)
            actionWithAds {
                context?.let { startActivitySafe(it, intent) }
            }
        }
    }

    // Runs the action behind an interstitial ad, or right away when there is no activity.
    private fun actionWithAds(action: () -> Unit) {
        // With no activity there is nothing to show an ad on, so the action runs at once.
        val mActivity = activity
        if (mActivity != null) {
            mActivity.let { a ->
                if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                    myListViewModel.showInterstitialAdWithKey(
                        a,
                        screen,
                        "enable_my_list_feature",
                        { action() }
                    )
                } else {
                    adsViewModel.showInterstitialAd(
                        a, screen, "enable_my_list_feature"
                    ) { action() }
                }
            }
        } else {
            action()
        }
    }

    companion object {
        /**
         * Written as an extension on Fragment, so callers need a Fragment receiver, though the
         * receiver is never used; the tab goes in by name so onCreate can read it back with
         * valueOf.
         */
        fun Fragment.myThemeInstance(myThemTab: MyThemTab) = MyThemeFragment().apply {
            arguments=Bundle().apply {
                putString("my_theme_tab",myThemTab.name)
            }
        }
    }

}
