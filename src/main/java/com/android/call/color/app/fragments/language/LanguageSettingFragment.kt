package com.android.call.color.app.fragments.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.ScreenNames
import app.fragments.HiltBaseFragment
import app.fragments.LanguageAdapter
import app.fragments.LanguageItem
import app.ui.binding.FragmentLanguageSettingBinding
import app.util2.ActivityUtils
import com.callerscreen.colorphone.themes.callflash.R

/** The settings' language list: the chosen language is stored and applied as on the first run. */
class LanguageSettingFragment : HiltBaseFragment<FragmentLanguageSettingBinding>() {

    val viewModel = viewModels<LanguageViewModel>()

    lateinit var adapterLanguage: LanguageAdapter

    /** The language in use when the screen opened. */
    var selectedLanguage: LanguageItem? = null

    override fun getLayoutId(): Int = R.layout.fragment_language_setting

    override fun getScreen(): String = ScreenNames.LANGUAGE_SETTING

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLanguageSettingBinding =
        FragmentLanguageSettingBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedLanguage = ActivityUtils.getSelectedLanguage(requireContext(), true)
        adapterLanguage = LanguageAdapter {}
        adapterLanguage.languages = ActivityUtils.getLanguages()
        binding.languageList.layoutManager = LinearLayoutManager(requireContext())
        binding.languageList.adapter = adapterLanguage
        val position = adapterLanguage.languages.indexOf(selectedLanguage)
        if (position != -1) adapterLanguage.selectPosition(position)
        binding.doneBtn.setOnClickListener(LanguageSettingClickListener(this, 0))
        binding.back.setOnClickListener(LanguageSettingClickListener(this, 1))
    }

    /** Leaves the screen for the one [fragment] was opened from. */
    fun setupActionBackAction(fragment: LanguageSettingFragment): () -> Unit = { fragment.findNavController().navigateUp() }

    /** What runs once the ad before [action] is done: [action] itself. */
    fun actionWithAdsAction(action: () -> Unit): () -> Unit = action
}
