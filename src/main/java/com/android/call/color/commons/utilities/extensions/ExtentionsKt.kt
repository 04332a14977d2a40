/*
 * Extension helpers for screens: collecting a shared flow only while a lifecycle owner is at least
 * started, opening wireless settings, debouncing clicks, starting a VideoView, showing short
 * toasts, and setting status and navigation bar colors and icon appearance. The functions share no
 * state. Each debounced listener keeps its own last-click time in its closure.
 */
package com.android.call.color.commons.utilities.extensions

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.widget.Toast
import android.widget.VideoView
import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.analytics.Logger2 as Logger
import app.util2.VideoPreparedListener
import app.binding.BaseBindingFragment

inline fun <reified T> SharedFlow<T>.collectWhenActive(
    lifecycleOwner: LifecycleOwner,
    whenLatest: Boolean = true,
    crossinline onCollected: suspend (value: T) -> Unit
) {
    // repeatOnLifecycle starts collecting when the owner reaches STARTED, cancels collection when
    // it drops below STARTED, and restarts on each return; the launch ends with the owner's
    // lifecycleScope.
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels a still-running onCollected when a newer value arrives, while
            // collect finishes each call before taking the next value.
            if (whenLatest) collectLatest { onCollected(it) }
            else collect { onCollected(it) }
        }
    }
}

/** [collectWhenActive] with the flow given first. */
inline fun <reified T> collectWhenActive(
    flow: SharedFlow<T>,
    lifecycleOwner: LifecycleOwner,
    crossinline onCollected: suspend (value: T) -> Unit
) = flow.collectWhenActive(lifecycleOwner) { onCollected(it) }

fun ContextWrapper.openWirelessSettings() {
    try {
        Intent(Settings.ACTION_WIRELESS_SETTINGS).apply {
            // NEW_TASK is needed because the receiver may be a non-Activity context such as an
            // Application or Service.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
    } catch (e: Exception) {
        // No activity can handle the settings intent
    }
}

fun View.setDebouncedClickListener(onClick: (View) -> Unit){
    // A suppressed click does not update this value, so clicks at 5000, 5600 and 6100 ms fire,
    // skip and fire, since 6100 - 5000 = 1100.
    var lastClickTime = 0L
    setOnClickListener {
        // Ignore clicks that come within one second of the previous one
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < 1000L) return@setOnClickListener
        lastClickTime = now
        onClick(it)
    }
}

fun VideoView.playVideo(uri: String?, isFitHeight: Boolean, isSoundEnabled: Boolean) {
    try {
        // A null uri does nothing; start() is requested before preparation, and the prepared
        // listener receives the fit and sound flags.
        if (uri != null) {
            setVideoURI(Uri.parse(uri))
            setOnPreparedListener(
                VideoPreparedListener(
                    videoView = this,
                    fitScreen = isFitHeight,
                    soundOn = isSoundEnabled
                )
            )
            start()
        }

    }catch (e : Exception){
        Logger.e("start video err : ", e)
    }
}

fun ContextWrapper.showToast(message : String){

    Toast.makeText(this,message, Toast.LENGTH_SHORT).show()

}

fun BaseBindingFragment<*>.showToast(stringResourceId:Int){

    Toast.makeText(context,stringResourceId, Toast.LENGTH_SHORT).show()

}

fun BaseBindingFragment<*>.showToast(message : String){

    Toast.makeText(context,message, Toast.LENGTH_SHORT).show()

}

@Suppress("DEPRECATION")
fun Activity.setLightStatusBars(isLightBar : Boolean){
    val top= this.window

    // A null window leaves the bars unchanged.
    val controller = top?.let {
        WindowInsetsControllerCompat(it,it.decorView)
    }

    // true asks for dark status bar icons, for use over a light background.
    controller?.isAppearanceLightStatusBars=isLightBar

}

fun Activity.setStatusBarColor(@ColorInt color: Int){
    val window=this.window
    window?.let {
        it.statusBarColor=color
    }
}


@Suppress("DEPRECATION")
fun Activity.setNavigationBarColor(@ColorInt color: Int){
    val window=this.window
    window?.let {
        it.navigationBarColor=color
    }
}

@Suppress("DEPRECATION")
fun Activity.setLightNavigationBars(isLightBar : Boolean){
    val top= this.window

    val controller = top?.let {
        WindowInsetsControllerCompat(it,it.decorView)
    }

    // As above, true gives dark navigation bar buttons.
    controller?.isAppearanceLightNavigationBars=isLightBar

}
