/*
 * Inflates the search screen layout and builds an ActivitySearchBinding from it, keeping only the
 * activity so it can reach its layoutInflater. invoke looks up each required child view in a fixed
 * order, and writes the id it is about to look up into id before each lookup. The first null
 * result therefore leaves that id behind. The binding is returned only when every lookup succeeds;
 * any miss drops out of the nested ifs to the code at the end, which names the missing view and
 * throws.
 */
package com.android.call.color.app.activities

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.call.color.commons.views.MyRecyclerView
import com.android.call.color.commons.views.MySearchMenu
import com.android.call.color.commons.views.MyTextView
import com.callerscreen.colorphone.themes.callflash.R

import views.ViewLookup

import app.ui.binding.ActivitySearchBinding
import app.ui.binding.ShimmerNativeAdBinding

import listeners.BannerClickListener

/**
 * Nothing is cached between calls: each invoke inflates a fresh view tree, so two calls yield two
 * unrelated bindings.
 */
class SearchActivityViewBindingLambda(private val activity: Activity) : BannerClickListener {
    /**
     * The declared return type is Any, so callers must cast the result to ActivitySearchBinding to
     * use it.
     */
    override fun invoke(): Any {
        val layoutInflater = activity.layoutInflater
        // The layout is inflated with no parent and attachToRoot false, so the root comes back
        // detached and the root element's layout_ attributes from the XML are ignored.
        val vLayoutInflater = layoutInflater.inflate(R.layout.activity_search, null, false)
        // id of the view being looked up, reported when that view is missing
        var id = R.id.clear_all
        // The nullable cast still throws ClassCastException if a view with this id exists but is
        // not a TextView. Only a null result reaches the missing-view path, and the same holds for
        // each typed lookup below.
        val textViewClearAll = ViewLookup.findChildById(R.id.clear_all, vLayoutInflater) as TextView?
        if (textViewClearAll != null) {
            // id is reassigned before each lookup, never after it, so at the throw it names the
            // lookup that failed; a view that was found never leaves its id there.
            id = R.id.contacts_list
            val lvearContacts = ViewLookup.findChildById(R.id.contacts_list, vLayoutInflater) as LinearLayout?
            if (lvearContacts != null) {
                id = R.id.divider
                // No cast is applied, so the three divider views stay typed as plain View.
                val dividerView = ViewLookup.findChildById(R.id.divider, vLayoutInflater)
                if (dividerView != null) {
                    id = R.id.divider_contact
                    val dividerContactView = ViewLookup.findChildById(R.id.divider_contact, vLayoutInflater)
                    if (dividerContactView != null) {
                        id = R.id.divider_recent
                        val dividerRecentView = ViewLookup.findChildById(R.id.divider_recent, vLayoutInflater)
                        if (dividerRecentView != null) {
                            id = R.id.fragment_contact_list
                            val myRecyclerViewFragmentContactList = ViewLookup.findChildById(R.id.fragment_contact_list, vLayoutInflater) as MyRecyclerView?
                            if (myRecyclerViewFragmentContactList != null) {
                                id = R.id.fragment_placeholder
                                val myTextViewFragmentPlaceholder = ViewLookup.findChildById(R.id.fragment_placeholder, vLayoutInflater) as MyTextView?
                                if (myTextViewFragmentPlaceholder != null) {
                                    id = R.id.fragment_recent_list
                                    val myRecyclerViewFragmentRecentList = ViewLookup.findChildById(R.id.fragment_recent_list, vLayoutInflater) as MyRecyclerView?
                                    if (myRecyclerViewFragmentRecentList != null) {
                                        // This root cast has no null check. If the layout root is
                                        // not a ConstraintLayout, it throws ClassCastException
                                        // instead of the missing-view exception, and only after
                                        // the first eight lookups have succeeded.
                                        val viewVLayoutInflater = vLayoutInflater as ConstraintLayout
                                        id = R.id.main_menu
                                        val menuMainMenu = ViewLookup.findChildById(R.id.main_menu, vLayoutInflater) as MySearchMenu?
                                        if (menuMainMenu != null) {
                                            id = R.id.native_container
                                            val vNativeContainer = ViewLookup.findChildById(R.id.native_container, vLayoutInflater)
                                            if (vNativeContainer != null) {
                                                // The native container is wrapped with
                                                // ShimmerNativeAdBinding.bind, and that wrapper, not
                                                // the raw view, is what the binding receives.
                                                val shimerNativeContainer = ShimmerNativeAdBinding.bind(vNativeContainer)
                                                id = R.id.recent_list
                                                val lvearRecentList = ViewLookup.findChildById(R.id.recent_list, vLayoutInflater) as LinearLayout?
                                                if (lvearRecentList != null) {
                                                    id = R.id.recent_search
                                                    // recent_search is a second ConstraintLayout,
                                                    // separate from the root, and unlike the root it
                                                    // goes through the null check.
                                                    val viewConstraintLayoutBinding = ViewLookup.findChildById(R.id.recent_search, vLayoutInflater) as ConstraintLayout?
                                                    if (viewConstraintLayoutBinding != null) {
                                                        id = R.id.recent_search_list
                                                        val recyclerViewRecentSearchListView = ViewLookup.findChildById(R.id.recent_search_list, vLayoutInflater) as MyRecyclerView?
                                                        if (recyclerViewRecentSearchListView != null) {
                                                            id = R.id.search_list
                                                            val listLayoutBinding = ViewLookup.findChildById(R.id.search_list, vLayoutInflater) as LinearLayout?
                                                            if (listLayoutBinding != null) {
                                                                id = R.id.title_contact
                                                                // This lookup and the two title lookups after it are
                                                                // presence checks: each must return non-null for
                                                                // invoke to return a binding.
                                                                val contactDetailTitle = ViewLookup.findChildById(R.id.title_contact, vLayoutInflater) as TextView?
                                                                if (contactDetailTitle != null) {
                                                                    id = R.id.title_recent
                                                                    val recentAllCallTitle = ViewLookup.findChildById(
                                                                        R.id.title_recent,
                                                                        vLayoutInflater
                                                                    ) as TextView?
                                                                    if (recentAllCallTitle != null) {
                                                                        id = R.id.title_recent_search
                                                                        val recentSearchTitleView =
                                                                            ViewLookup.findChildById(
                                                                                R.id.title_recent_search,
                                                                                vLayoutInflater
                                                                            ) as TextView?
                                                                        if (recentSearchTitleView != null) {
                                                                            // The arguments are positional, so their order must
                                                                            // match ActivitySearchBinding's constructor: the
                                                                            // root comes first, then the found views in lookup
                                                                            // order, with the native wrapper standing in for its
                                                                            // raw container.
                                                                            return ActivitySearchBinding(
                                                                                viewVLayoutInflater,
                                                                                textViewClearAll,
                                                                                lvearContacts,
                                                                                dividerView,
                                                                                dividerContactView,
                                                                                dividerRecentView,
                                                                                myRecyclerViewFragmentContactList,
                                                                                myTextViewFragmentPlaceholder,
                                                                                myRecyclerViewFragmentRecentList,
                                                                                menuMainMenu,
                                                                                shimerNativeContainer,
                                                                                lvearRecentList,
                                                                                viewConstraintLayoutBinding,
                                                                                recyclerViewRecentSearchListView,
                                                                                listLayoutBinding
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only after a lookup returned null. getResourceName gives the
        // package:type/entry form, so a missing divider produces a name ending in id/divider.
        val missingId = vLayoutInflater.resources.getResourceName(id)
        // invoke therefore either returns a complete binding or throws; it never returns null or a
        // partly filled binding.
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
