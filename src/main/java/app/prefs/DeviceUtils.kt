/*
 * Shared constants and device checks: fixed ID and name lists, a regex matching runs of combining
 * diacritical marks, a looper comparison for the main thread, and SDK checks for Android Q and R.
 */
package app.prefs

import android.os.Build
import android.os.Looper
import callbacks.BannerClickListener

object DeviceUtils {


	val knownIds = arrayListOf(
		3436392239,
		3435272283,
		3424220882,
		3422718161,
		3422590887,
		3422583147,
		3426258492,
		3429408568,
		3438640128,
		3437644313
	)

	val passIds = arrayListOf("draw", "gallery", "filemanager", "contacts", "notes", "calendar")
	val diacriticsRegex = "\\p{InCombiningDiacriticalMarks}+".toRegex()

	// Runs the callback on a new thread when called on the main thread, otherwise runs it directly.
	fun runOnMainThread(callback:  BannerClickListener) {
		if (isMainThread())
			// The type-0 CallbackRunner is started as its own thread, so the callback runs off the
			// main thread.
			CallbackRunner(0, callback).run { Thread(this).start() }
		else
			callback.invoke()
	}

	fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

	fun isQOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

	fun isROrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

}
