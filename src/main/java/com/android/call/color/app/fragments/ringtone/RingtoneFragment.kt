/*
 * Lets the user pick a ringtone from the view model's list and returns it as a fragment result on
 * "request_key_custom". A tap in RingtoneAdapter records the picked item, and the apply button
 * sends it, or the view model's current ringtone if none was picked, then navigates back.
 * RingtoneFragmentCallbacks handles both the write-settings activity result and the child
 * fragments' "result_action" results. Leaving the view stops any preview playback.
 */
package com.android.call.color.app.fragments.ringtone

import com.android.call.color.app.activities.ActionClickListener
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.analytics.ScreenNames
import app.binding.BaseBindingFragment
import app.util2.ActivityUtils
import com.android.call.color.commons.data.entities.RingtoneEntity
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.android.call.color.commons.utilities.extensions.setDebouncedClickListener
import com.callerscreen.colorphone.themes.callflash.R
import databinding.FragmentRingtoneBinding
import fragments.RingtoneAdapter
import fragments.RingtoneFragmentCallbacks

/** The custom theme's ringtone picker: the chosen ringtone goes back under "bundle_key_ringtone". */
class RingtoneFragment : BaseBindingFragment<FragmentRingtoneBinding>() {
    val viewModel by viewModels<RingtoneViewModel>()
    lateinit var writeSettingsLauncher: ActivityResultLauncher<Intent>
    /**
     * Stays null until a row is tapped, and lives only as long as this fragment instance.
     */
    private var chosen: RingtoneEntity? = null

    override fun getLayoutId(): Int = R.layout.fragment_ringtone

    override fun getScreen(): String = ScreenNames.RINGTONE

    override val titleResId: Int get() = R.string.ringtone

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRingtoneBinding =
        FragmentRingtoneBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callbacks = RingtoneFragmentCallbacks(this)
        // Activity result launchers must be registered before the fragment is started, so this
        // happens in onCreate.
        writeSettingsLauncher = registerForActivityResult(StartActivityForResult(), callbacks)
        childFragmentManager.setFragmentResultListener("result_action", this, callbacks)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The position arrives untyped and is cast to Int. It indexes the list currently held in
        // the ringtones state, which is the list submitted to the adapter.
        val adapter = RingtoneAdapter(viewModel.ringtone) { position -> chosen = currentRingtones()[position as Int] }
        binding.rvRingtone.adapter = adapter
        viewModel.ringtones.collectWhenActive(viewLifecycleOwner) { state ->
            (state.data as List<RingtoneEntity>?)?.let { adapter.submitList(it) }
        }
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 12))
        binding.apply.setDebouncedClickListener {
            // For example, when no row was tapped, the view model's own ringtone is returned
            // unchanged.
            setFragmentResult("request_key_custom", bundleOf("bundle_key_ringtone" to (chosen ?: viewModel.ringtone)))
            ActivityUtils.navigateBack(this)
        }
    }

    override fun onDestroyView() {
        // A preview still playing stops and frees its player with the screen.
        (binding.rvRingtone.adapter as RingtoneAdapter?)?.stopRingtone()
        super.onDestroyView()
    }

    fun onNavigationClick() {
        ActivityUtils.navigateBack(this)
    }

    @Suppress("UNCHECKED_CAST")
    private fun currentRingtones() = viewModel.ringtones.value.data as List<RingtoneEntity>
}
