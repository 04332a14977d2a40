package com.norravo.common.launcher.ads.nativead

/** A native slot's state: its ad is loading, shown, or missing (the slot shows its failed look). */
enum class AdsUiState {
    LOADING,
    SHOW,
    HIDE
}
