/*
 * Lists the current call's conference children in a ConferenceCallsAdapter, and the toolbar's back
 * arrow closes the screen.
 */
package com.android.call.color.app.activities

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.android.call.color.app.adapters.ConferenceCallsAdapter
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.views.MyRecyclerView
import com.callerscreen.colorphone.themes.callflash.R
import x6.CallRegistry

/** The calls of the conference on the call screen (its Manage button): each can be split from it or ended. */
class ConferenceActivity : BaseActivity() {
    override val screen: String get() = "conference_scr"
    override val context: Context get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conference)
        findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener { finish() }
        val list = findViewById<MyRecyclerView>(R.id.conference_calls_list)!!
        // The list is a copy taken at creation; with no current call, or a call without children,
        // it is empty. The item callback does nothing.
        list.adapter = ConferenceCallsAdapter(this, list, ArrayList(CallRegistry.currentCall?.children.orEmpty())) {}
    }
}
