/*
 * Adapts a Play services task success and an Activity Result callback to one ClickAction. Both
 * pass their value straight to listener.invoke.
 */
package app.ui

import androidx.activity.result.ActivityResult
import com.google.android.gms.tasks.OnSuccessListener
import androidx.activity.result.ActivityResultCallback
import action.ClickAction

class ResultForwarder(val forwarderId: Int, val listener: ClickAction) : OnSuccessListener<Any?>,
    ActivityResultCallback<ActivityResult> {

    override fun onSuccess(o: Any?) {
        listener.invoke(o)
    }

    override fun onActivityResult(p0: ActivityResult) {
        // onActivityResult takes an ActivityResult, while onSuccess forwards any value unchecked.
        listener.invoke(p0 as ActivityResult)
    }
}
