package itemview

import android.telecom.Call
import android.view.View
import com.android.call.color.app.adapters.ConferenceCallsAdapter

/** A conference row's button: [index] 0 splits [call] from the conference, 1 ends it; the list screen then closes. */
class CallItemClickListener(val call: Call, val adapter: ConferenceCallsAdapter, val position: Int, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (index == 0) call.splitFromConference() else call.disconnect()
        adapter.activity.finish()
    }
}
