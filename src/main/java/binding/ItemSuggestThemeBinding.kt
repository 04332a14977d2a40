package binding

/** The name the suggested-themes holder gives the suggested theme row binding. */
typealias ItemSuggestThemeBinding = com.callerscreen.colorphone.themes.callflash.databinding.ItemSuggestThemeLayoutBinding
