package com.android.call.color.app.models

import android.telecom.CallAudioState
import com.callerscreen.colorphone.themes.callflash.R

/** Where the call's sound goes; [code] is the telecom route, [priority] orders the route picker. */
enum class AudioRoute(val code: Int, val priority: Int, val stringRes: Int) {
    BLUETOOTH(CallAudioState.ROUTE_BLUETOOTH, 3, R.string.audio_route_bluetooth),
    WIRED_HEADSET(CallAudioState.ROUTE_WIRED_HEADSET, 2, R.string.audio_route_wired_headset),
    SPEAKER(CallAudioState.ROUTE_SPEAKER, 1, R.string.audio_route_speaker),
    EARPIECE(CallAudioState.ROUTE_EARPIECE, 0, R.string.audio_route_earpiece);

    /** The route's bit in CallAudioState.supportedRouteMask. */
    fun mask(): Int = code

    companion object {
        /** The route of a telecom route code, or null (AudioRouteLookup). */
        fun findByCode(code: Int?): AudioRoute? = app.audio.AudioRouteLookup.findByCode(code)
    }
}
