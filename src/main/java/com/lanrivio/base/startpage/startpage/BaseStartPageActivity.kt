/*
 * Runs a four-page intro pager that subclasses finish through initContent. onCreate applies any
 * saved language, draws the window edge to edge, inflates the binding and restores the page last
 * stored in the "MyPrefs" preferences. It then wires the dot indicator, page-change callback, next
 * button and back handling. onPause writes the current page back under the same key, so the
 * restore at startup and the save here must stay in step.
 */
package com.lanrivio.base.startpage.startpage

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.core.graphics.ColorUtils

import app.tasks.ActivityHost
import app.util2.AppHelpers
import app.intro.Intro
import app.intro.IntroPageAdapter
import databinding.ActivityStartPageBinding

import com.android.call.color.app.activities.ActionClickListener
import com.callerscreen.colorphone.themes.callflash.R
import com.quaravex.eventlog.lib.common.EventScreen

import compat.WindowCutoutCompat
import pager.PageChangeCallback

import java.util.Locale

abstract class BaseStartPageActivity : ActivityHost(), EventScreen {
    var isStarted = false
    abstract fun initContent()

    override fun getContext(): Context {
        return this
    }


    lateinit var binding: ActivityStartPageBinding


    companion object {
        /**
         * Lives in the companion, so every instance of this activity reads the same value.
         */
        var currentPage = 0
    }

    /**
     * Values 1 to 3 map to screens 2 to 4, while 0 or any other value maps to screen 1.
     */
    override fun getScreen(): String {
        return when (currentPage) {
            1 -> "started_intro_src_2"
            2 -> "started_intro_src_3"
            3 -> "started_intro_src_4"
            else -> "started_intro_src_1"
        }

    }

    /**
     * With four items, position 0 shows only adFrame, position 3 shows only adFrame2, and
     * positions 1 and 2 hide both.
     */
    fun updateAdVisibility(position: Int) {
        binding.adFrame.visibility = if (position == 0) View.VISIBLE else View.GONE
        binding.adFrame2.visibility =
            if (position == items.size - 1) View.VISIBLE else View.GONE

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val languagePrefs = AppHelpers.getLanguagePrefs(this)
        val language = languagePrefs.getString("language_selected", "") ?: ""
        if (language.isNotEmpty()) {
            // Expects a language_country value, so "en_US" becomes Locale("en", "US"), and changes
            // the resources before the layout is inflated so the strings use that locale.
            val splitLocale = language.split("_".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val locale = Locale(splitLocale[0], splitLocale[1])
            val resources = resources
            val displayMetrics = resources.displayMetrics
            val configuration = resources.configuration
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, displayMetrics)
        }
        pushImpEvent()
        with(window) {
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.parseColor("#FDF4ED")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowCutoutCompat.applyCutoutMode(this.attributes)
            }
        }
        binding = ActivityStartPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Restore the current item
        val sharedPref =
            getSharedPreferences(
                "MyPrefs",
                MODE_PRIVATE
            )
        val savedItem = sharedPref.getInt("current_item", 0)

        // Set up ViewPager2
        binding.viewPager.adapter = IntroPageAdapter(items)
        // Jumps to the saved page without animating.
        binding.viewPager.setCurrentItem(savedItem, false)
        with(binding.indicator) {
            setIndicatorSize(this@BaseStartPageActivity.resources.getDimensionPixelSize(R.dimen.indicator_size))
            setIndicatorMargin(this@BaseStartPageActivity.resources.getDimensionPixelSize(R.dimen.indicator_margin))
            setFocusedColor(getColor(R.color.contentPrimary))
            // An alpha of 76 out of 255 leaves the inactive dots about 30 percent opaque.
            setInactiveColor(ColorUtils.setAlphaComponent(getColor(R.color.inverseBackground20), 76))
        }
        binding.indicator.setItemCount(items.size)
        binding.indicator.setFocusedItem(0)
        // Unregistered in onDestroy, which needs the same callback instance kept in
        // pageChangeCallback.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.offscreenPageLimit = 1
        binding.nextBtn.setOnClickListener(ActionClickListener(this, 21))
        // On the first page, back closes the activity; on any other page, it moves one page back.
        onBackPressedDispatcher.addCallback {
            if (binding.viewPager.currentItem == 0) {
                finish()
            } else {
                binding.viewPager.currentItem = binding.viewPager.currentItem - 1
            }
        }
        binding.loadingView.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onPause() {
        super.onPause()
        val sharedPref =
            getSharedPreferences("MyPrefs", MODE_PRIVATE)
        // Stores the page so the next onCreate reopens it through the "current_item" read above.
        val editor = sharedPref.edit()
        editor.putInt("current_item", binding.viewPager.currentItem)
        editor.apply()
    }

    /**
     * Created with the activity itself and the number 5, and shared by the register and unregister
     * calls.
     */
    val pageChangeCallback = PageChangeCallback(this, 5)

    /**
     * Built lazily so getString is not called until the adapter first uses the list in onCreate.
     * Each entry holds an image, a title and two colour strings.
     */
    val items by lazy {
        listOf(
            Intro(
                R.drawable.start_image_1,
                getString(R.string.title_start_page_1),
                "#F00CF5", "#00C4FF"
            ),
            Intro(
                R.drawable.start_image_2,
                getString(R.string.title_start_page_2),
                "#FC07EC",
                "#FF7045"
            ),
            Intro(
                R.drawable.start_image_3,
                getString(R.string.title_start_page_3),
                "#FF7045",
                "#FF9E01"
            ),
            Intro(
                R.drawable.start_image_4,
                getString(R.string.title_start_page_4),
                "#FF7045",
                "#FF9E01"
            )
        )
    }

}
