/*
 * Shows a start-up language picker: it applies a saved locale to the resources, sets up an
 * edge-to-edge window, fills a list with languages, preselects the stored one, and then loads a
 * bottom ad unless a purchase is active. The ad kind comes from the cached adsType value. onCreate
 * and onDestroy both branch on it, so the ad set up for kind 3 (banner through rewardQueue) or
 * kind 2 (native handler) is released by the matching branch. Back presses are swallowed, so the
 * screen is left through the done button's listener.
 */
package com.android.call.color.app.activities

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.view.setGone
import app.analytics.ScreenNames
import app.billing.AppBillingClient
import app.fragments.LanguageAdapter
import app.fragments.LanguageItem
import app.ui.CallActionClickListener
import app.ui.InjectableBaseActivity
import app.util2.ActivityUtils
import app.util2.AppHelpers
import app.viewmodels.AppProvider
import mirevel.AdManager
import mirevel.RemoteConfigHelper
import com.callerscreen.colorphone.themes.callflash.R
import com.quaravex.eventlog.lib.common.EventScreen
import callbacks.CursorUtil
import compat.WindowCutoutCompat
import java.util.Locale

class LanguageStartActivity : InjectableBaseActivity(), EventScreen {

    private lateinit var adContainerBottom: FrameLayout
    lateinit var loadingView: View

    private lateinit var doneBtn: TextView
    private lateinit var languageList: RecyclerView
    lateinit var adapterLanguage: LanguageAdapter

    private var selectedLanguage: LanguageItem? = null
    /**
     * Read on first use in onCreate and then cached, so onDestroy branches on the same value that
     * chose the layout and the ad.
     */
    private val adsType by lazy {
        RemoteConfigHelper.getInstance().getLong(3L, "start_language_ads_type").toInt()
    }

    override fun getContext(): Context = this

    override fun getScreen(): String = ScreenNames.LANGUAGE_START

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val pref = ActivityUtils.getPreferences(this)
        // The stored value must hold a language and a country joined by an underscore. For
        // example, "en_US" splits into ["en", "US"] and gives Locale("en", "US"). An empty value
        // leaves the current locale in place.
        val language = pref.getString("language_selected", "") ?: ""
        if (language.isNotEmpty()) {
            val locArr =
                language.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val locale = Locale(locArr[0], locArr[1])

            val resources = resources
            val displayMetrics = resources.displayMetrics
            val configuration = resources.configuration
            configuration.setLocale(locale)

            // This runs before setContentView, so the inflated layout picks up strings for the
            // saved locale.
            resources.updateConfiguration(configuration, displayMetrics)
        }

        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.parseColor("#FDF4ED")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowCutoutCompat.applyCutoutMode(window.attributes)
        }

        // Kind 3 uses the banner layout. Every other value, including 2, uses the native-ad
        // layout.
        setContentView(
            if (adsType == 3)
                R.layout.activity_language
            else
                R.layout.activity_language_native
        )

        doneBtn = findViewById(R.id.done_btn)!!
        languageList = findViewById(R.id.language_list)!!
        adContainerBottom = findViewById(R.id.ad_container_bottom)!!
        loadingView = findViewById(R.id.loading_view)!!
        adContainerBottom.tag = getScreen()

        selectedLanguage = ActivityUtils.getSelectedLanguage(this, false)

        Log.d("alex", "$selectedLanguage: ")
        // The callback gets the tapped position. Position -1 changes nothing. Any other position
        // gives the done button white text on the selected background, since both remaining
        // branches do the same thing.
        adapterLanguage = LanguageAdapter { position: Int ->
            when (position) {
                -1 -> { }
                0, 1 -> {
                    doneBtn.setTextColor(resources.getColor(R.color.white, null))
                    doneBtn.background = AppCompatResources.getDrawable(AppProvider.getContext(), R.drawable.bg_item_language_selected)
                }
                else -> {
                    doneBtn.setTextColor(resources.getColor(R.color.white, null))
                    doneBtn.background = AppCompatResources.getDrawable(AppProvider.getContext(), R.drawable.bg_item_language_selected)
                }
            }
        }

        languageList.layoutManager = LinearLayoutManager(this)
        languageList.adapter = adapterLanguage

        adapterLanguage.languages = ActivityUtils.getLanguages()
        adapterLanguage.notifyDataSetChanged()

        // indexOf depends on LanguageItem equality. A null or unmatched saved language gives -1,
        // and then no row is preselected.
        val positionSelected =
            if (selectedLanguage != null) adapterLanguage.languages
                .indexOf(selectedLanguage!!) else -1
        if (positionSelected != -1) adapterLanguage.selectPosition(positionSelected)

        doneBtn.setOnClickListener(ActionClickListener(this, 2))

        // With an active purchase, the container is hidden and no ad is requested. onDestroy still
        // runs its adsType branch.
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            adContainerBottom.setGone()
        } else {
            when (adsType) {
                3 -> {
                    val remoteConfig = RemoteConfigHelper.getInstance()
                    val collapseBannerId = remoteConfig.getString("id_ads_collapse_language_start")
                    // Uses the remote-config banner id when it is non-empty, otherwise a fixed
                    // fallback unit id.
                    val adId = if (collapseBannerId.isNotEmpty())
                        remoteConfig.getString("id_ads_collapse_language_start")
                    else "ca-app-pub-0000000000000000/0000000000"

                    val rewardQueue = AdManager.getInstance().rewardQueue
                    rewardQueue.applyBanner(
                        this,
                        adContainerBottom,
                        adId
                    )
                }

                2 -> {
                    // The "start-language" key must match the one used in onDestroy, so that the
                    // same handler is destroyed.
                    val handler = AdManager.getInstance().getAdHandler("start-language")
                    handler.show(
                        adContainerBottom,
                        AppHelpers.buildNativeAdConfig(this)
                    )
                }
            }
        }

        // Back presses are consumed and ignored on this screen
        CursorUtil.addBackCallback(onBackPressedDispatcher) {
        }
        // The loading view starts hidden. Its click listener is attached anyway, so a tap works
        // whenever other code shows it.
        loadingView.visibility = View.GONE
        loadingView.setOnClickListener(CallActionClickListener(2))
        pushImpEvent()

        // LinkMovementMethod makes links inside the policy text clickable.
        findViewById<TextView>(R.id.policy)!!.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Cleanup mirrors the ad branches in onCreate. The banner is detached from its container, or
     * the native handler is destroyed. Other adsType values need no cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
        when (adsType) {
            3 -> {
                val rewardQueueForce = AdManager.getInstance().rewardQueue
                rewardQueueForce.detach(adContainerBottom)
            }

            2 -> {
                val handler = AdManager.getInstance().getAdHandler("start-language")
                handler.destroy()
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
