package app.analytics

/** Event names pushed to analytics. */
object AnalyticsEvents {
    const val PURCHASE_SUCCESS = "purchase_success"
    const val PURCHASE_CANCEL = "purchase_cancel"
    const val PURCHASE_ERROR = "purchase_error"

    // The fake call screens
    const val GO_TO_SETTING = "btn_go_to_setting"
    const val BUTTON_PREFIX = "fake_call_"
    const val declineCall = "btn_decline_call"
    const val acceptCall = "btn_accept_call"
    const val endCall = "btn_end_call"
    const val callDuration = "call_duration_"
    const val closeCall = "btn_close_call"
    const val returnCall = "btn_return_call"

    const val LANGUAGE_CLICK = "btn_done_language"
    const val LANGUAGE_SELECT_PREFIX = "language_"
    const val CALL_SCREEN_DIALOG_CHECK = "switch_call_default"
    const val DIY_BUTTON_CALL = "diy_button_call"
    const val DIY_AVATAR = "diy_avatar"
    const val DIY_BACKGROUND = "diy_background"
    const val NETWORK_SETTING = "network_setting"
    const val CLICK_CUSTOM_AVATAR = "click_custom_avatar"
    const val BUTTON_ID_PREFIX = "button_"
    const val APPLY_BUTTON_CALL = "apply_button_call_"
    const val APPLY_AVATAR = "apply_avatar_"
    const val SELECT_MEDIA = "select_media"
    const val galleryOpened = "gallery_opened"
    const val CUSTOM_THEME_CLICK_AVATAR = "custom_theme_click_avatar"
    const val CUSTOM_THEME_CLICK_BACKGROUND = "custom_theme_click_background"
    const val BUTTON_CLICK = "custom_theme_click_button"
    const val PREVIEW_CLICK = "custom_theme_preview"
    const val SAVE_CUSTOM_THEME = "save_custom_theme"
    const val SAVE_AS_CLICK = "save_as_custom_theme"
    const val DISCARD_CLICK = "discard_custom_theme"
    const val WRITE_SETTINGS_CLICK = "write_settings_click"
    const val WRITE_SETTINGS_GRANTED = "write_settings_granted"
    const val WRITE_SETTINGS_DENIED = "write_settings_denied"

    // The settings screens
    const val SETTING_CALL = "setting_call"
    const val RATE_CLICK = "btn_rate_later"
    const val RATE_PREFIX = "rate_"
    const val theme_dark = "theme_dark"
    const val theme_light = "theme_light"
    const val theme_system = "theme_system"
    // The phone screens
    const val contactDetailClick = "contact_detail_click"
    const val MANAGE_BLOCK_NUMBERS = "manage_block_numbers"
    const val DELETE_CONTACT = "delete_contact"
    const val CALL_SIM_1 = "call_sim_1"
    const val CALL_SIM_2 = "call_sim_2"
    const val MESSAGE_CONTACT = "message_contact"
}
