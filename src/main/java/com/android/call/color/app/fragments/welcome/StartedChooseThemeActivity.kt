/*
 * Shows a pager of call-screen themes with the neighbouring pages peeking in, and lets the user
 * download and apply the centred one. The view model supplies themeList, progress and
 * downloadState as observable values. themeList refills the adapter, and downloadState drives the
 * apply button's label and the loading view. Tapping apply either calls downloadSelectedTheme
 * directly or first shows CallScreenDialog and waits for its "result_action" fragment result. On a
 * finished download, a user with an active purchase goes to HomeActivity through applyAndGoHome;
 * other users have the start ad observed with a StartedChooseThemeListener.
 */
package com.android.call.color.app.fragments.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import mirevel.AdManager
import app.ads.view.setDebouncedClickListener
import app.ads.view.setVisibleOrGone
import app.ads.view.setGone
import app.billing.AppBillingClient
import app.prefs.PreferenceStore
import app.ui.ActionRunnable
import app.analytics.ScreenNames
import app.themechooser.BaseActivity
import app.themechooser.ScalePageTransformer
import app.themechooser.StartedChooseThemeListener
import app.themechooser.ThemePagerAdapter
import app.themechooser.ViewPagerLoopCallback
import app.util2.AppHelpers
import com.android.call.color.app.activities.ActionClickListener
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.dialogs.CallScreenDialog
import com.android.call.color.commons.extensions.hasWirelessSettings
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.callerscreen.colorphone.themes.callflash.R
import com.callerscreen.colorphone.themes.callflash.databinding.FragmentStartedChooseThemeBinding
import java.util.concurrent.atomic.AtomicBoolean

class StartedChooseThemeActivity :BaseActivity() {
    private lateinit var chooseThemeAdapter: ThemePagerAdapter
    /**
     * Set by the first non-empty theme list, so the ActionRunnable is posted at most once per
     * activity instance even when themeList emits again.
     */
    private val firstListLoaded = AtomicBoolean(false)

    /**
     * One shared instance is registered in onCreate and unregistered in onDestroy, so the
     * unregister call matches the registered callback.
     */
    private val pageChangeCallback = ViewPagerLoopCallback(this)

    lateinit var viewModel: StartChooseThemeViewModel

    lateinit var binding: FragmentStartedChooseThemeBinding

    /**
     * Stores the key.choose_theme flag, then asks the view model to download the theme at the
     * current progress index. getOrNull passes null instead of throwing when progress is outside
     * the list, for example progress 5 with three themes.
     */
    fun downloadSelectedTheme(){
        PreferenceStore.getInstance().putValue(true, "key.choose_theme")
        viewModel.run {
            downloadTheme(themeList.value.getOrNull(progress.value))
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentStartedChooseThemeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[StartChooseThemeViewModel::class.java]

        chooseThemeAdapter = ThemePagerAdapter(this)
        binding.viewPager2.adapter = chooseThemeAdapter

        binding.viewPager2.apply {
            // Keeps up to three pages on each side of the current one laid out, so the peeking
            // neighbours already exist before they are scrolled to.
            offscreenPageLimit = 3

            // With clipping off, offset or scaled neighbour pages can draw outside the pager's own
            // bounds.
            clipToPadding = false
            clipChildren = false

            // Side padding on the inner RecyclerView lets the neighbouring pages peek in
            val rv = getChildAt(0)
            // Stays null when the first child is not a RecyclerView, and the safe calls below then
            // skip the padding and scroll setup.
            var recyclerView: RecyclerView? = null
            if (rv is RecyclerView) {
                recyclerView = rv
            }
            val offset = resources.getDimensionPixelSize(R.dimen.margin_choose_theme)
            recyclerView?.setPadding(offset, 0, offset, 0)
            recyclerView?.clipToPadding = false
            recyclerView?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

        // Each emission replaces the adapter contents in full. notifyDataSetChanged rebinds every
        // page because no diff is computed.
        collectWhenActive(viewModel.themeList,this) { themes ->
            chooseThemeAdapter.themeDetails.clear()
            chooseThemeAdapter.themeDetails.addAll(themes)
            chooseThemeAdapter.notifyDataSetChanged()

            // getAndSet returns the old value, so only the first non-empty list posts. Posting
            // queues the runnable on the pager's message queue, after the adapter change above.
            if (themes.isNotEmpty() && !firstListLoaded.getAndSet(true)) {
                binding.viewPager2.post(
                    ActionRunnable(this, 3)
                )
            }
        }

        binding.run {
            viewPager2.apply {
                registerOnPageChangeCallback(pageChangeCallback)
                val compositePageTransformer = CompositePageTransformer()

                // MarginPageTransformer takes the gap in pixels, not dp: 108 on tablets and 36
                // otherwise.
                val middlePageGap =
                    if (resources.getBoolean(R.bool.is_tablet)) 108 else 36

                val offsetPageTransformer = MarginPageTransformer(middlePageGap)
                compositePageTransformer.addTransformer(offsetPageTransformer)
                // The margin transformer is added before the scale transformer, and
                // CompositePageTransformer applies them to each page in that order.
                compositePageTransformer.addTransformer(ScalePageTransformer())

                setPageTransformer(compositePageTransformer)

            }
        }


        // The loading overlay is visible only while the state is DOWNLOADING.
        collectWhenActive(viewModel.downloadState, this){ downloadThemeState ->
            binding.loadingView.setVisibleOrGone(downloadThemeState == DownloadThemeState.DOWNLOADING)
            when (downloadThemeState) {
                DownloadThemeState.INIT -> {
                    binding.apply.titleButton.text = getString(R.string.apply)
                    binding.apply.downloadProgress.setGone()
                }

                DownloadThemeState.DOWNLOADING -> {
                    binding.apply.titleButton.text =
                        getString(R.string.is_applying)
                    binding.apply.downloadProgress.setGone()
                }

                DownloadThemeState.DOWNLOAD_FAIL -> {
                    binding.apply.titleButton.text = getString(R.string.apply)
                    binding.apply.downloadProgress.setGone()
                    // Setting the state back to INIT makes this collector run again and leaves the
                    // button ready for another attempt.
                    viewModel.downloadState.value = DownloadThemeState.INIT
                }

                else -> {
                    // Any state other than the three above counts as success. The started-screen
                    // flag is stored before the branch, so it is set whether or not the ad path is
                    // taken.
                    binding.apply.titleButton.text = getString(R.string.applied)
                    binding.apply.downloadProgress.setGone()
                    PreferenceStore.getInstance().putValue(true, "key_started_screen")
                    if (AppBillingClient.getInstance().hasActivePurchase()) {
                        applyAndGoHome()
                    } else {
                        AdManager.getInstance().getStartAd()
                            .observe(
                                this@StartedChooseThemeActivity,
                                StartedChooseThemeListener(this@StartedChooseThemeActivity, 1)
                            )
                    }
                }
            }
        }

        binding.apply.run{
            root.setDebouncedClickListener {
                // When hasWirelessSettings() is false, the dialog is shown and a "result_action"
                // listener is registered with this activity as lifecycle owner. Registering again
                // under the same key replaces the earlier listener, so repeated taps do not stack
                // listeners.
                if (hasWirelessSettings()) {
                    downloadSelectedTheme()
                } else {
                    CallScreenDialog().show(
                        supportFragmentManager,
                        "CallScreenDialog"
                    )

                    supportFragmentManager.setFragmentResultListener(
                        "result_action",
                        this@StartedChooseThemeActivity,
                        StartedChooseThemeListener(this@StartedChooseThemeActivity, 0)
                    )
                }
            }
        }

        // The skip button uses its own ActionClickListener rather than the apply flow.
        binding.tvSkip.setOnClickListener(
            ActionClickListener(this@StartedChooseThemeActivity, 15)
        )

    }

    /**
     * Marks the start page as finished and logs the apply click and the selected page index. It
     * then starts HomeActivity, and finish() takes this screen off the back stack.
     */
    fun applyAndGoHome() {
        AppHelpers.markStartPageFinished(this)
        pushActionEvent("click", "btn_apply")
        pushActionEvent("select", "theme_${viewModel.progress.value}")
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun getContext(): Context = this

    override fun getScreen(): String = ScreenNames.STARTED_CHOOSE_THEME

    /**
     * Any returning result starts the download of the selected theme, whatever its request or
     * result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        downloadSelectedTheme()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback that onCreate registered on the pager.
        binding.viewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
    }
}
