/*
 * Wires up the call settings screen. Two file pickers read a call history through GetContent and
 * write one as a JSON document, each answered by a CallHistoryFileCallback with its own code. The
 * toolbar and three rows go to SettingCallClickListener with distinct codes, and the speed-dial
 * row opens ManageSpeedDialActivity. The toggle rows take their first states from the config
 * preferences, and runWithAds lets an action wait behind an interstitial.
 */
package com.android.call.color.app.fragments.setting_call

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.analytics.AdsSetup
import app.analytics.ScreenNames
import app.binding.BaseBindingFragment
import app.settings.SettingToggleListener
import app.ui.binding.SettingsBinding
import app.util2.ActivityUtils
import callbacks.BannerClickListener
import com.android.call.color.app.activities.ManageSpeedDialActivity
import com.callerscreen.colorphone.themes.callflash.R
import databinding.FragmentSettingCallBinding

/** The call settings: export and import of the call history, the blocked numbers and the speed dials. */
class SettingCallFragment : BaseBindingFragment<FragmentSettingCallBinding>() {
    val viewModel: SettingCallViewModel by viewModels()

    /**
     * Both launchers are registered as field initializers because activity-result launchers must
     * exist before the fragment is created; registering them later, in onViewCreated, would throw.
     */
    val importCallHistoryLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), CallHistoryFileCallback(this, 0))
    val exportCallHistoryLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("application/json"), CallHistoryFileCallback(this, 1))

    override fun getLayoutId(): Int = R.layout.fragment_setting_call

    override fun getScreen(): String = ScreenNames.SETTING_CALL

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSettingCallBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(SettingCallClickListener(this, 0))
        binding.exportCallHistory.setOnClickListener(SettingCallClickListener(this, 1))
        binding.manageBlockedNumbers.setOnClickListener(SettingCallClickListener(this, 2))
        binding.importCallHistory.setOnClickListener(SettingCallClickListener(this, 3))
        binding.manageSpeedDial.setOnClickListener { startActivity(Intent(requireContext(), ManageSpeedDialActivity::class.java)) }
        // The switches show the stored preferences; a tap flips and stores one.
        val settings = SettingsBinding(binding.root)
        val prefs = ActivityUtils.getConfig(requireContext()).prefs
        // A row's index is its type and picks its key and default from KEYS and DEFAULTS, so both
        // arrays must follow the rows' order and be at least as long. For example, row 2 reads
        // KEYS[2] and falls back to DEFAULTS[2].
        settings.rows.forEachIndexed { type, row ->
            row.setCheckedSetting(prefs.getBoolean(SettingsBinding.KEYS[type], SettingsBinding.DEFAULTS[type]))
            row.setOnClickListener(SettingToggleListener(settings, this, type))
        }
    }

    /** Runs [action] after the interstitial when the app shows one on this screen's actions. */
    fun runWithAds(action: () -> Unit) {
        val activity = activity
        // With no attached activity or with the remote flag off, the action runs at once.
        // Otherwise the same continuation fills both listener slots of showInterstitial, so the
        // action runs on either outcome.
        if (activity != null && AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
            val next = BannerClickListener { action() }
            viewModel.adsService.showInterstitial(activity, getScreen(), next, next)
        } else {
            action()
        }
    }
}
