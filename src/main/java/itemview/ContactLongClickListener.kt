package itemview

import android.view.View
import app.ui.binding.ContactItemBinding2
import com.android.call.color.commons.extensions.showToast

/** A long press on a conference row's button ([index] 0 split, 1 end) names it. */
class ContactLongClickListener(val binding: ContactItemBinding2, val index: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val button = if (index == 0) binding.itemContactName else binding.itemContactHolder
        if (!button.contentDescription.isNullOrEmpty()) view.context.showToast(0, button.contentDescription.toString())
        return true
    }
}
