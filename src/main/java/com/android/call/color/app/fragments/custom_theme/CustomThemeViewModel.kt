/*
 * Keeps a theme being customised, taken from SavedStateHandle, and lays per-part overrides
 * (button, ringtone, avatar, wallpaper) over it to produce the merged theme that the screen shows
 * and saves. Each override flow starts as null, meaning "keep the base part", and themeData
 * recombines all five sources whenever one changes. Writing a SaveDataState makes saveState copy
 * the current merged theme and hand it to the repository, while checkSaveStateFlow compares the
 * base with the merged result. Properties start in declaration order, so the init block fills the
 * overrides only after the derived flows exist.
 */
package com.android.call.color.app.fragments.custom_theme

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.ads2.InterstitialAdHolder
import app.ads6.InterstitialController
import app.viewmodel.BaseStateViewModel
import app.viewmodel.UiState

import com.android.call.color.app.fragments.call_theme.ButtonState
import com.android.call.color.commons.data.entities.AvatarEntity
import com.android.call.color.commons.data.entities.ButtonCallEntity
import com.android.call.color.commons.data.entities.RingtoneEntity
import com.android.call.color.commons.data.entities.TypeQuery
import com.android.call.color.commons.data.entities.WallpaperEntity
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.data.repositories.ButtonRepository
import com.android.call.color.commons.data.repositories.ThemeRepository
import com.android.call.color.commons.view_models.State
import com.android.call.color.commons.view_models.toUiState
import app.customtheme.showIfEnabled

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CustomThemeViewModel(
    savedStateHandle: SavedStateHandle,
    private val themeRepository: ThemeRepository,
    buttonRepository: ButtonRepository,
    private val adsService: InterstitialController
) : BaseStateViewModel() {

    /**
     * The base theme must be stored under "theme_custom"; if it is absent, the !! throws and the
     * view model is never built.
     */
    val themeDetailState = MutableStateFlow(savedStateHandle.get<ThemeDetail>("theme_custom")!!)
    val themeDetailFlow = themeDetailState
    private lateinit var interstitialAd: InterstitialAdHolder

    /**
     * Null here, as in the other three override flows, means themeData uses the matching part of
     * the base theme.
     */
    val buttonCallState = MutableStateFlow<ButtonCallEntity?>(null)
    private val buttonCallFlow = buttonCallState.asStateFlow()

    val ringtoneState = MutableStateFlow<RingtoneEntity?>(null)
    private val ringtoneFlow = ringtoneState.asStateFlow()

    val avatarState = MutableStateFlow<AvatarEntity?>(null)
    private val avatarFlow = avatarState.asStateFlow()

    val wallpaperState = MutableStateFlow<WallpaperEntity?>(null)
    private val wallpaperFlow = wallpaperState.asStateFlow()

    val saveDataState = MutableStateFlow(SaveDataState.DEFAULT)

    val saveEnabledState = MutableStateFlow(false)
    val saveEnabledFlow = saveEnabledState

    private val buttonStateFlow = MutableStateFlow(ButtonState.INIT)
    val buttonStateFlowView = buttonStateFlow


    private val downloadingState = MutableStateFlow(false)
    var ringtoneReady = true
    var avatarReady = true

    fun updateActiveTheme(id: Long) {
        viewModelScope.launch {
            themeRepository.updateActiveTheme(id)
        }
    }

    /**
     * With a null argument, the current merged theme becomes the new base and every override is
     * cleared. The shown content stays the same, but checkSaveStateFlow now compares equal parts.
     * If themeData has no data yet, nothing changes.
     */
    fun updateCustomCallDownload(themeDetail: ThemeDetail?) {
        viewModelScope.launch {
            var detail: ThemeDetail? = themeDetail
            if (detail == null) {
                detail = themeData.value.data as ThemeDetail?
            }
            detail?.let { newDetail ->
                themeDetailState.value = newDetail
                buttonCallState.value = null
                avatarState.value = null
                wallpaperState.value = null
                ringtoneState.value = null
            }
        }
    }

    /**
     * Each part falls back to the base when its override is null. For example, if only
     * ringtoneState holds R, the result is the base theme with ringtone R and its own button,
     * avatar and wallpaper.
     */
    val themeData = combine(
        themeDetailFlow,
        buttonCallFlow,
        ringtoneFlow,
        avatarFlow,
        wallpaperFlow
    ) { theme, button, ringtone, avatar, wallpaper ->
        val buttonNew = button ?: theme.button
        val ringtoneNew = ringtone ?: theme.ringtone
        val avatarNew = avatar ?: theme.avatar
        val wallpaperNew = wallpaper ?: theme.wallpaper

        theme.copy(
            button = buttonNew,
            ringtone = ringtoneNew,
            avatar = avatarNew,
            wallpaper = wallpaperNew
        )
    }.toUiState().toStateFlow(
        UiState(
            state = State.INIT
        )
    )

    /**
     * flatMapLatest cancels collection of the previous inner flow when a new state arrives. Each
     * branch reads a single snapshot of themeData at that moment and does not track later edits.
     * With no merged data, it yields INIT.
     */
    val saveState = saveDataState.flatMapLatest {
        when (it) {
            SaveDataState.SAVE -> {
                val data = themeData.value.data as ThemeDetail?
                    ?: return@flatMapLatest flowOf(UiState(state = State.INIT))

                // Fixed themes are saved with an unset theme id
                val themeIdNew = if (data.isFixTheme) {
                    0L
                } else {
                    data.theme.themeId
                }

                // The copy is tagged "CUSTOM" before it is stored with TypeQuery.IS_SAVE.
                val themeDetailNew = data.copy(
                    theme = data.theme.copy(themeId = themeIdNew, entityType = "CUSTOM")
                )

                // A null result from the repository maps to ERROR, and anything else maps to
                // SUCCESS carrying that result. LOADING is shown until the first value arrives.
                themeRepository.downloadThemeDetail(themeDetailNew, TypeQuery.IS_SAVE)
                    .map { UiState(if (it != null) State.SUCCESS else State.ERROR, it) }
                    .toStateFlow(
                        UiState(
                            state = State.LOADING
                        )
                    )
            }


            SaveDataState.APPLY -> {
                val data = themeData.value.data as ThemeDetail?
                    ?: return@flatMapLatest flowOf(UiState(state = State.INIT))

                // Apply gives the copy a fresh id from the current wall-clock milliseconds and
                // stores it as inactive with no last-active time. Two applies therefore produce
                // different ids.
                val themeDetailNew = data.copy(
                    theme = data.theme.copy(
                        themeId = System.currentTimeMillis(),
                        entityType = "CUSTOM",
                        isActive = false,
                        lastActiveTime = null
                    )
                )

                themeRepository.downloadThemeDetail(themeDetailNew, TypeQuery.IS_SAVE)
                    .map { UiState(if (it != null) State.SUCCESS else State.ERROR, it) }
                    .toStateFlow(
                        UiState(
                            state = State.LOADING
                        )
                    )

            }

            // Going back to DEFAULT drops any save still being collected and reports INIT.
            SaveDataState.DEFAULT -> flowOf(UiState(state = State.INIT))
        }
    }.toStateFlow(
        UiState(
            state = State.INIT
        )
    )

    // True when the edited theme differs from the original one
    val checkSaveStateFlow = combine(themeDetailFlow, themeData) { detail, uiState ->
        val data = uiState.data as ThemeDetail? ?: return@combine false

        // Branch order matters. A base with theme id 0 and wallpaper id 0 always counts as
        // changed, even with no overrides. Otherwise only ids are compared, so an override whose
        // id equals the base's id counts as unchanged, and two null parts also compare equal.
        when {
            detail.theme.themeId == 0L && detail.wallpaper?.wallpaperId == 0L -> {
                true
            }

            detail.wallpaper?.wallpaperId != data.wallpaper?.wallpaperId -> {
                true
            }

            detail.ringtone?.ringtoneId != data.ringtone?.ringtoneId -> {
                true
            }

            detail.button?.btnId != data.button?.btnId -> {
                true
            }

            detail.avatar?.avatarId != data.avatar?.avatarId -> {
                true
            }

            else -> false
        }
    }.toStateFlow(false)


    /**
     * Optional overrides passed in through saved state seed the override flows, so themeData
     * reflects them from the start.
     */
    init {

        val avatarCustom = savedStateHandle.get<AvatarEntity>("avatar_custom")
        val buttonCustom = savedStateHandle.get<ButtonCallEntity>("button_custom")
        val wallpaperCustom = savedStateHandle.get<WallpaperEntity>("wallpaper_custom")

        avatarCustom?.let {
            avatarState.value = it
        }
        buttonCustom?.let {
            buttonCallState.value = it
        }
        wallpaperCustom?.let {
            wallpaperState.value = it
        }

    }

    /**
     * The list of available call buttons is wrapped into UiState, starting at INIT.
     */
    val buttonsData = buttonRepository.getButtonCalls()
        .toUiState()
        .toStateFlow(
            UiState(
                state = State.INIT
            )
        )

    fun setButtonState(buttonState: ButtonState) {
        buttonStateFlow.value = buttonState
    }

    /** Whether the screen shows the theme alone, without its editing controls. */
    val previewState = MutableStateFlow(false)

    /** Whether the theme's ringtone may keep playing. */
    val playRingtoneState = MutableStateFlow(false)

    /**
     * Each call flips previewState, so two calls restore the editing view.
     */
    fun playAcceptCall() {
        previewState.value = !previewState.value
    }

    /**
     * The argument is cast without a check, so null or any other type throws ClassCastException.
     */
    fun updateThemeButton(button: Any?) {
        buttonCallState.value = button as ButtonCallEntity
    }

    /**
     * MutableStateFlow ignores a value equal to the current one. Writing SAVE twice in a row
     * therefore starts only one save, unless another state is set in between.
     */
    fun updateSaveDataState(state: SaveDataState) {
        saveDataState.value = state
    }

    /**
     * This and the next method make the same preloadInterstitial call with the given screen and
     * key.
     */
    fun preloadInterstitialCustomIfNeeded(activity: Activity, screen: String, key: String) =
        adsService.preloadInterstitial(activity, screen, key)

    fun interCustomInitialLoadIfNeeded(activity: Activity, screen: String, key: String) =
        adsService.preloadInterstitial(activity, screen, key)

    /**
     * This and the next method both delegate to showIfEnabled, which receives the action to run.
     */
    fun showInterAutoIfCan(activity: Activity, screen: String, key: String, action: () -> Unit) =
        adsService.showIfEnabled(activity, screen, key, action)

    fun showInterCustomIfCan(activity: Activity, screen: String, key: String, action: () -> Unit) =
        adsService.showIfEnabled(activity, screen, key, action)
}
