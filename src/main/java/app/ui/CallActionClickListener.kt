package app.ui

import android.view.View

class CallActionClickListener(val actionId:Int) : View.OnClickListener {

    override fun onClick(p0: View?) {

        when (actionId) {
        }
    }
}
