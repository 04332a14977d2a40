/*
 * Fragment dialog that shows a warning and a button that opens a store link, in two variants
 * chosen by an integer type: 0 shows a security warning, any other value an update prompt.
 * onCreate logs an impression and resolves the link, package name and type from saved state or
 * arguments. onSaveInstanceState writes them back under the same keys, so a recreated dialog keeps
 * them. onViewCreated styles the window, turns off cancelling on outside touches, fills the texts
 * and wires the button that opens the link and dismisses.
 */
package com.android.call.color.app.dialogs

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import app.analytics.ScreenNames
import app.dialogs.RequestCodeDialogFragment
import app.ui.binding.ContactItemBinding2
import app.ads.view.setDebouncedClickListener
import dialogs.BackKeyListener
import dialogs.DismissListener
import com.callerscreen.colorphone.themes.callflash.R
import com.quaravex.eventlog.lib.common.EventScreen

class VerifyUpdateDialog : RequestCodeDialogFragment(), EventScreen {
    var linkStore: String = "https://play.google.com/store/apps/details?id=com.callerscreen.colorphone.themes.callflash"
    companion object
    private lateinit var binding: ContactItemBinding2
    var packageName: String = "com.callerscreen.colorphone.themes.callflash"
    private var type = 0

    override fun getScreen(): String = ScreenNames.VERIFY_UPDATE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pushImpEvent()
        // Saved state wins over arguments whenever a bundle exists; getString gives null for a
        // missing key, so the chain falls through to arguments and then to the built-in default.
        linkStore = savedInstanceState?.getString("link_store") ?: arguments?.getString("link_store") ?: "https://play.google.com/store/apps/details?id=com.callerscreen.colorphone.themes.callflash"
        packageName = savedInstanceState?.getString("package_name") ?: arguments?.getString("package_name") ?: "com.callerscreen.colorphone.themes.callflash"
        // Unlike the strings, getInt returns 0 for a missing key, so once a saved bundle exists
        // the arguments are never consulted for type.
        type = savedInstanceState?.getInt("type") ?: arguments?.getInt("type") ?: 0
    }

    override fun onCreateView(inflater : LayoutInflater , container : ViewGroup? , savedInstanceState : Bundle?) : View? {
        val view = inflater.inflate(R.layout.verify_update_dialog, container, false)
        binding = ContactItemBinding2.bind(view)
        return binding.cardRoot
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("link_store" , linkStore)
        outState.putString("package_name" , packageName)
        outState.putInt("type" , type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Window setup runs only when the fragment has a dialog; otherwise every step is skipped
        // by the null-safe calls.
        dialog?.window?.run {
            // Width comes from the whole display's metrics, not the window's; e.g. a display 1080
            // px wide gives 972 px.
            val width = (Resources.getSystem().displayMetrics.widthPixels * 0.9).toInt()
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)  // 90% width
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(2)
            setDimAmount(0.85f)
        }

        dialog?.run {
            setOnDismissListener(DismissListener(this@VerifyUpdateDialog, 3))
        }

        dialog?.setOnKeyListener(BackKeyListener())
        dialog?.setCanceledOnTouchOutside(false)
        super.onViewCreated(view , savedInstanceState)
        // Type 0 selects the error variant; every other value gets the update variant.
        if(type == 0){
            binding.tertiaryView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.im_warning_error, null))
            binding.primaryView.text = getString(R.string.security_warning)
            binding.primaryView.setTextColor(resources.getColor(R.color.error, null))
            binding.quaternaryView.text = getString(R.string.content_warning)
            binding.secondaryView.text = getString(R.string.download)
        }else{
            binding.tertiaryView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.im_warning, null))
            binding.primaryView.text = getString(R.string.app_need_update , getString(R.string.app_name))
            binding.primaryView.setTextColor(resources.getColor(R.color.accent, null))
            binding.quaternaryView.text = getString(R.string.content_update)
            binding.secondaryView.text = getString(R.string.download_update)
        }
        binding.secondaryView.setDebouncedClickListener {
            // Any exception from opening the link is swallowed, and the dialog is dismissed either
            // way; dismissAllowingStateLoss also works after state has been saved.
            try {
                openLinkStore(linkStore)
            } catch (_: Exception) { }
            dismissAllowingStateLoss()
        }
    }

}
