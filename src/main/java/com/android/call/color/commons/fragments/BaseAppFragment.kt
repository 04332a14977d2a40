/*
 * Base fragment that logs an impression event, sets the action bar title, inflates a layout chosen
 * by id, pads the view's bottom for the system bars and offers optional back-press handling.
 * onSaveInstanceState stores whether the activity is changing configuration, and onCreate reads
 * that flag on recreation to decide whether to log again. Subclasses supply getLayoutId and may
 * override titleResId and isBackHandled. Back handling takes effect only after a subclass calls
 * registerBackPressCallback.
 */
package com.android.call.color.commons.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import binding.BindingFragment
import com.callerscreen.colorphone.themes.callflash.R
import com.quaravex.eventlog.lib.common.EventScreen
import com.quaravex.eventlog.lib.data.EventFactory
import kotlinx.coroutines.launch
import listeners.RequestCodeListener
import app.analytics.Logger2 as Logger

abstract class BaseAppFragment : BindingFragment(), RequestCodeListener, EventScreen {

    /**
     * Registered at construction, as registerForActivityResult requires before the fragment is
     * created; the callback passes the result code, not a request code, to logActivityResult.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            logActivityResult(it.resultCode)
        }

    /**
     * Return true to consume a back press; otherwise registerBackPressCallback passes it on.
     */
    open fun isBackHandled() = false

    open val titleResId: Int
        get() = R.string.app_name

    /**
     * Returning DEFAULT_FLAG makes onCreateView keep the superclass view.
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Log the impression only on a real first creation, not after a configuration change
        if (savedInstanceState?.getBoolean("isChangingConfigurations") != true) {
            EventFactory.newImpressionEvent().screen(getScreen()).push(context)
        }
        // This extension listens on the parent fragment manager with this fragment as lifecycle
        // owner, and it only logs.
        setFragmentResultListener("fragmentRequestKey") { requestKey, bundle ->
            Logger.logDebug("requestKey: $requestKey ---- bundle: $bundle")
        }
    }

    override fun logActivityResult(requestCode: Int) {
        Logger.logDebug(
            "requestCode: $requestCode ---- action: ${Activity.RESULT_OK} --- " +
                    " result: ${null}"
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Set title
        lifecycleScope.launch {
            // This is launched in onAttach, so the block waits until onCreate reaches CREATED and
            // is cancelled on destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                (activity as? AppCompatActivity)?.supportActionBar?.title = getString(titleResId)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A missing activity stores false, so the next creation logs an impression.
        outState.putBoolean(
            "isChangingConfigurations", activity?.isChangingConfigurations ?: false
        )
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    fun registerBackPressCallback() {
        // Bound to this fragment's lifecycle, so it is removed on destroy; each call adds another
        // callback.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!isBackHandled()) {
                    // Disabling first makes the re-dispatch skip this callback instead of looping,
                    // but it stays off for later presses.
                    isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        return if (getLayoutId() != DEFAULT_FLAG) {
            inflater.inflate(getLayoutId(), container, false)
        } else {
            view
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the listener is dropped when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "childFragmentRequestKey", viewLifecycleOwner, FragmentResultListener { requestKey, bundle
            ->
            Logger.logDebug("requestKey: $requestKey ---- bundle: $bundle")
        },
        )

        // Set window insets
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the bottom padding is replaced, with the system-bar height.
            v.updatePadding(bottom = systemBars.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    companion object {
        /**
         * Resource id 0 is never a valid layout, so it works as a no-layout marker.
         */
        const val DEFAULT_FLAG = 0
    }
}
