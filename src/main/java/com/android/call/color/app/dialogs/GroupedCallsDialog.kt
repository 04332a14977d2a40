/*
 * Shows a dialog listing only the recent calls whose ids were passed in. The constructor starts
 * loading recent calls through RecentsHelper and shows the dialog right away. When the load
 * callback fires, the matching calls go to a CallItemAdapter on the UI thread. The dialog's show
 * callback attaches the layout manager.
 */
package com.android.call.color.app.dialogs

import androidx.recyclerview.widget.LinearLayoutManager
import com.android.call.color.app.helpers.RecentsHelper
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.extensions.createBuilder
import com.android.call.color.commons.extensions.showDialog
import app.ui.binding.RecyclerBinding
import kotlin.LazyThreadSafetyMode

class GroupedCallsDialog(val activity: BaseActivity, callIds: ArrayList<Int>) {
    /**
     * Inflated on first use without synchronization; both shown accesses are in the init block or
     * inside a runOnUiThread block.
     */
    private val binding: RecyclerBinding by lazy(LazyThreadSafetyMode.NONE) { RecyclerBinding.inflate(activity.layoutInflater) }

    init {
        activity.run {
            with(RecentsHelper(this)) {
                getRecentCalls(false,
                    limit,
                    { recents ->
                        // Only the calls that belong to this group are listed
                        val groupedCalls = recents.filter { callIds.contains(it.id) }
                        runOnUiThread {
                            binding.recyclerView.adapter = CallItemAdapter(activity, ArrayList(groupedCalls))
                        }
                    }
                )
            }
            createBuilder().also {
                showDialog(
                    rootLayout = binding.rootLayout,
                    builder = it,
                    callback = { _ ->
                        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
                    }
                )
            }
        }
    }
}
