/*
 * Builds the main screen's view binding on demand. It inflates the main layout without a parent,
 * looks up each required child by ID in a fixed order, and wraps the two included sub-layouts,
 * set-default and overlay, in their own bindings before assembling ActivityMainBinding. The
 * lookups form a chain of nested null checks, and a tracking variable always holds the ID
 * currently being sought, so the throw that control falls through to names the first absent view.
 * Three tracking variables are kept because the two sub-layouts are searched under their own roots
 * and report failures through those roots' resources.
 */
package com.android.call.color.app.activities

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import databinding.ActivityMainBinding
import databinding.ItemBannerRemoveAdsBinding
import databinding.LayoutSetDefaultBinding
import databinding.OverlayLayoutBinding
import com.ads.control.ads.bannerAds.BannerAdsView
import com.android.call.color.commons.views.MyFloatingActionButton
import com.android.call.color.commons.views.MySearchMenu
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.internal.Lambda
import si.BannerClickListener

/**
 * Each invoke inflates and returns a new, separate view tree from the held activity's layout
 * inflater.
 */
class MainActivityViewBindingLambda(@JvmField val activity: Activity) :
    BannerClickListener, Lambda<ActivityMainBinding>(0) {
    // Inflates activity_main and binds its views; the first missing view aborts with its resource name.
    override fun invoke(): ActivityMainBinding {
        val layoutInflater = activity.layoutInflater
        // A null parent with attachToRoot false returns the layout's own root view, which is not
        // added to any window here.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // id is reassigned just before each top-level lookup so the bottom throw reports whichever
        // one failed; for example, if ads_banner is found but banner is not, id still holds
        // R.id.banner when control falls out.
        var id = R.id.ads_banner
        // The casts are to nullable types, so a missing view gives null and leads to the
        // missing-view error, while a view of a different class throws ClassCastException instead.
        val adsBanner = ViewBindings.findChildViewById(view, R.id.ads_banner) as BannerAdsView?
        if (adsBanner != null) {
            id = R.id.banner
            val banner = ViewBindings.findChildViewById(view, R.id.banner) as ConstraintLayout?
            if (banner != null) {
                id = R.id.banner_remove_ads
                val bannerRemoveAdsView = ViewBindings.findChildViewById(view, R.id.banner_remove_ads) as View?
                if (bannerRemoveAdsView != null) {
                    // The included banner view is bound here, before the later lookups, so this
                    // sub-binding is built even if a required view further down turns out to be
                    // missing.
                    val bannerRemoveAds = ItemBannerRemoveAdsBinding.bind(bannerRemoveAdsView)
                    id = R.id.divider_bot
                    val dividerBot = ViewBindings.findChildViewById(view, R.id.divider_bot) as View?
                    if (dividerBot != null) {
                        id = R.id.divider_tab_layout
                        val dividerTabLayout = ViewBindings.findChildViewById(view, R.id.divider_tab_layout) as View?
                        if (dividerTabLayout != null) {
                            id = R.id.layout_set_default
                            val setDefaultView = ViewBindings.findChildViewById(view, R.id.layout_set_default) as View?
                            if (setDefaultView != null) {
                                // setDefaultId tracks lookups made under the included
                                // layout_set_default view rather than the main root, so
                                // btn_set_default through tv_policy are resolved within that
                                // subtree only.
                                var setDefaultId = R.id.btn_set_default
                                val btnSetDefault = ViewBindings.findChildViewById(setDefaultView, R.id.btn_set_default) as TextView?
                                if (btnSetDefault != null) {
                                    setDefaultId = R.id.im_call
                                    val imCall = ViewBindings.findChildViewById(setDefaultView, R.id.im_call) as ImageView?
                                    if (imCall != null) {
                                        setDefaultId = R.id.title
                                        val title = ViewBindings.findChildViewById(setDefaultView, R.id.title) as TextView?
                                        if (title != null) {
                                            setDefaultId = R.id.tv_content
                                            val tvContent = ViewBindings.findChildViewById(setDefaultView, R.id.tv_content) as TextView?
                                            if (tvContent != null) {
                                                setDefaultId = R.id.tv_policy
                                                val tvPolicy = ViewBindings.findChildViewById(setDefaultView, R.id.tv_policy) as TextView?
                                                if (tvPolicy != null) {
                                                    // The include's root is cast to LinearLayout, so a
                                                    // different root type in that layout fails with
                                                    // ClassCastException, not the missing-view
                                                    // exception.
                                                    val layoutSetDefault = LayoutSetDefaultBinding(
                                                        setDefaultView as LinearLayout, btnSetDefault, imCall,
                                                        title, tvContent, tvPolicy, 6
                                                    )
                                                    // The inflated root becomes the binding's root
                                                    // field; it is cast only after the whole set-default
                                                    // sub-binding has succeeded.
                                                    val root = view as ConstraintLayout
                                                    id = R.id.main_dialpad_button
                                                    val dialpadButton = ViewBindings.findChildViewById(view, R.id.main_dialpad_button) as MyFloatingActionButton?
                                                    if (dialpadButton != null) {
                                                        id = R.id.main_holder
                                                        // main_holder must be present but is only
                                                        // null-checked and then dropped, so it is not among
                                                        // the fields of the returned binding.
                                                        if (ViewBindings.findChildViewById(view, R.id.main_holder) as ConstraintLayout? != null) {
                                                            id = R.id.main_menu
                                                            val mainMenu = ViewBindings.findChildViewById(view, R.id.main_menu) as MySearchMenu?
                                                            if (mainMenu != null) {
                                                                id = R.id.main_tabs_holder
                                                                val tabsHolder = ViewBindings.findChildViewById(view, R.id.main_tabs_holder) as TabLayout?
                                                                if (tabsHolder != null) {
                                                                    id = R.id.navHost
                                                                    val navHost = ViewBindings.findChildViewById(view, R.id.navHost) as FrameLayout?
                                                                    if (navHost != null) {
                                                                        id = R.id.over_layout_set_default
                                                                        val overLayoutSetDefault = ViewBindings.findChildViewById(view, R.id.over_layout_set_default) as FrameLayout?
                                                                        if (overLayoutSetDefault != null) {
                                                                            id = R.id.overlay_layout
                                                                            val overlayView = ViewBindings.findChildViewById(view, R.id.overlay_layout) as View?
                                                                            if (overlayView != null) {
                                                                                // overlayId plays the same role for the included
                                                                                // overlay_layout, whose children btn_allow, content
                                                                                // and ic_close are searched under that view.
                                                                                var overlayId = R.id.btn_allow
                                                                                val btnAllow = ViewBindings.findChildViewById(overlayView, R.id.btn_allow) as TextView?
                                                                                if (btnAllow != null) {
                                                                                    overlayId = R.id.content
                                                                                    val content = ViewBindings.findChildViewById(overlayView, R.id.content) as TextView?
                                                                                    if (content != null) {
                                                                                        overlayId = R.id.ic_close
                                                                                        val icClose = ViewBindings.findChildViewById(overlayView, R.id.ic_close) as ImageView?
                                                                                        if (icClose != null) {
                                                                                            // As with the set-default include, the overlay root
                                                                                            // is cast to LinearLayout, and a different root type
                                                                                            // there throws ClassCastException.
                                                                                            val overlayLayout = OverlayLayoutBinding(
                                                                                                overlayView as LinearLayout, btnAllow,
                                                                                                content, icClose, 10
                                                                                            )
                                                                                            // All thirteen arguments are non-null here, because
                                                                                            // the only path to this return passes every null
                                                                                            // check above.
                                                                                            return ActivityMainBinding(
                                                                                                root, adsBanner, banner, bannerRemoveAds,
                                                                                                dividerBot, dividerTabLayout, layoutSetDefault,
                                                                                                dialpadButton, mainMenu, tabsHolder,
                                                                                                navHost, overLayoutSetDefault, overlayLayout
                                                                                            )
                                                                                        }
                                                                                    }
                                                                                }
                                                                                // Reached only when btn_allow, content or ic_close
                                                                                // is missing; overlayId holds the failed ID, and its
                                                                                // name is resolved through the overlay view's
                                                                                // resources.
                                                                                val resourceName = overlayView.resources.getResourceName(overlayId)
                                                                                throw NullPointerException("Missing required view with ID: " + resourceName)
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reached when a top-level lookup from
                                                    // main_dialpad_button to overlay_layout fails; for
                                                    // example, a missing navHost leaves id equal to
                                                    // R.id.navHost.
                                                    val resourceName = view.resources.getResourceName(id)
                                                    throw NullPointerException("Missing required view with ID: " + resourceName)
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached when any of btn_set_default, im_call, title, tv_content
                                // or tv_policy is missing inside the set-default include,
                                // reporting setDefaultId.
                                val resourceName = setDefaultView.resources.getResourceName(setDefaultId)
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            }
                        }
                    }
                }
            }
        }
        // Handles failures among ads_banner through layout_set_default; getResourceName turns the
        // integer ID into a readable package:type/name string for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
