package app.ui

import androidx.activity.result.ActivityResult
import com.google.android.gms.tasks.OnSuccessListener
import action.ClickAction
import result.ResultCallback

class ResultForwarder(val forwarderId: Int, val listener: ClickAction) : OnSuccessListener<Any?>,
    ResultCallback {

    override fun onSuccess(o: Any?) {
        listener.invoke(o)
    }

    override fun onResult(p0: Any?) {
        // onResult requires an ActivityResult, while onSuccess forwards any value unchecked.
        listener.invoke(p0 as ActivityResult)
    }
}
