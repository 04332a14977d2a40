package com.android.call.color.commons.view_models

/** The state of a screen's data: not loaded yet, loading, loaded, failed, or a one-off result. */
enum class State {
    INIT,
    LOADING,
    LOAD_SUCCESS,
    LOAD_FAILED,
    SUCCESS,
    ERROR,
    FINISH,
}
