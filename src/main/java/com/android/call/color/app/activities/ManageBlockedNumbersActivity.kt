package com.android.call.color.app.activities

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import app.ads.view.setVisibleOrGone
import app.ads6.InterstitialController
import app.analytics.ScreenNames
import app.prefs.DeviceUtils
import app.viewmodels.ActivityComponentImpl
import callbacks.BannerClickListener
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.adapters.BlockedNumbersAdapter
import com.android.call.color.commons.extensions.baseConfig
import com.android.call.color.commons.extensions.getBlockedNumbers
import com.android.call.color.commons.extensions.isDefaultDialer
import com.android.call.color.commons.extensions.requestDefaultDialer
import com.android.call.color.commons.models.BlockedNumber
import com.callerscreen.colorphone.themes.callflash.R
import databinding.ActivityManageBlockedNumbersBinding

/**
 * The phone's blocked numbers: add, edit and remove them, and block hidden or unknown callers. Only
 * the default dialer may change the list, so the app asks to become it first.
 */
class ManageBlockedNumbersActivity : BaseActivity(), BlockedNumbersAdapter.RefreshListener {
    override val screen: String get() = ScreenNames.MANAGE_BLOCKED_NUMBERS
    override val context: Context get() = this

    private val screenBinding by lazy { ActivityManageBlockedNumbersBinding.inflate(layoutInflater) }
    val interAutoAdsService: InterstitialController by lazy { (generatedComponent() as ActivityComponentImpl).appComponent.interstitialController }

    fun getBinding() = screenBinding

    /** [getBinding] as the property the screen's click listener reads. */
    @get:JvmName("bindingProperty")
    val binding get() = screenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(screenBinding.root)
        screenBinding.blockHiddenNumbers.isChecked = baseConfig.blockHiddenNumbers
        screenBinding.blockUnknownNumbers.isChecked = baseConfig.blockUnknownNumbers
        screenBinding.addBlockedNumber.setOnClickListener(ManageBlockedNumbersClickListener(this, 0))
        screenBinding.blockHiddenNumbers.setOnClickListener(ManageBlockedNumbersClickListener(this, 1))
        screenBinding.blockUnknownNumbers.setOnClickListener(ManageBlockedNumbersClickListener(this, 2))
        screenBinding.toolbar.setNavigationOnClickListener(ManageBlockedNumbersClickListener(this, 3))
        refreshItems()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_DEFAULT_DIALER) refreshItems()
    }

    /** Shows the phone's blocked numbers, read off the main thread. */
    override fun refreshItems() {
        DeviceUtils.runOnMainThread {
            val numbers = getBlockedNumbers()
            runOnUiThread(CallUiUpdateTask(this, numbers, 2))
        }
    }

    /** A number with "*" is kept as it is written: the phone matches no patterns. */
    fun showPatternWarning() = Toast.makeText(this, R.string.blocked_pattern_warning, Toast.LENGTH_LONG).show()

    fun addOrEditBlockedNumberCallback(): () -> Unit = { refreshItems() }

    /** Blocking callers works only for the default dialer. */
    fun onBlockingEnabled() {
        if (!isDefaultDialer(this)) {
            Toast.makeText(this, R.string.must_make_default_dialer, Toast.LENGTH_LONG).show()
            requestDefaultDialer()
        }
    }

    fun setupActionBackAction(): () -> Unit = { finish() }

    fun actionWithAdsCallback(listener: () -> Unit) = BannerClickListener { listener() }

    companion object {
        const val REQUEST_DEFAULT_DIALER = 1007
    }
}
