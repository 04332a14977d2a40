/*
 * Handles picked-image results by starting a UCrop crop into the app cache, forwards fragment
 * results to a function, and routes toolbar menu clicks to SearchActivity. The constructor's kind
 * decides which fragment type target is cast to in onActivityResult, and whether onFragmentResult
 * does anything at all. A kind that doesn't match target's real type fails with a
 * ClassCastException when the callback fires. onMenuItemClick ignores kind and always casts target
 * to SearchActivity.
 */
package app.task

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentResultListener
import com.android.call.color.app.activities.SearchActivity
import com.android.call.color.app.fragments.diy.DiyThemesFragment
import com.android.call.color.app.fragments.my_list.MyThemeFragment
import base.BaseActivity
import com.callerscreen.colorphone.themes.callflash.R
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * Implements several callback interfaces at once; [kind] selects which body runs
 * and [target] is the object that body works on.
 */
class MultiCallbackListener(val target: Any, val kind: Int) : ActivityResultCallback<ActivityResult>,
    FragmentResultListener,
    Toolbar.OnMenuItemClickListener {

    /**
     * Kind 25 expects target to be a DiyThemesFragment; every other kind expects a
     * MyThemeFragment.
     */
    override fun onActivityResult(output: ActivityResult) {
        when (this.kind) {
            25 -> {
                val fragment = this.target as DiyThemesFragment
                val result = output as ActivityResult
                // The crop output name is the current millisecond time plus .jpg, for example
                // 12345.jpg, stored under the context's cache directory.
                val fileName = System.currentTimeMillis().toString() + ".jpg"
                // -1 is Activity.RESULT_OK, so a cancelled pick does nothing. A missing data Uri
                // or a detached fragment with no context also returns without starting a crop.
                if (result.resultCode == -1) {
                    val source = result.data?.data
                    val resources = fragment.getResources()
                    // This size is only used further down, to cap the square crop's output size.
                    val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.size_item)
                    if (source != null) {
                        val context = fragment.getContext()
                        if (context != null) {
                            // targetType 0 gets a portrait 9:16 crop. Any other value gets a
                            // square crop with a capped output size and a circular dimmed overlay.
                            if (fragment.targetType == 0) {
                                val destination = Uri.fromFile(File(context.getCacheDir(), fileName))
                                val request = UCrop.of(source, destination)
                                request.withAspectRatio(9.0f, 16.0f)
                                // The crop result is delivered to the fragment, not back to this
                                // listener.
                                request.start(context as BaseActivity, fragment)
                            } else {
                                val destination = Uri.fromFile(File(context.getCacheDir(), fileName))
                                val request = UCrop.of(source, destination)
                                request.withAspectRatio(1.0f, 1.0f)
                                // Sizes below 10 px are raised to 10, so a size_item of 8 gives a
                                // 10x10 maximum, while 96 stays 96.
                                val maxSizeX = if (dimensionPixelSize < 10) 10 else dimensionPixelSize
                                val maxSizeY = if (dimensionPixelSize < 10) 10 else dimensionPixelSize
                                val bundle = request.options as Bundle
                                bundle.putInt("com.yalantis.ucrop.MaxSizeX", maxSizeX)
                                val bundle2 = request.options as Bundle
                                bundle2.putInt("com.yalantis.ucrop.MaxSizeY", maxSizeY)
                                // The circle flag is built in a separate Options bundle and merged
                                // with putAll, so the max-size keys already written into
                                // request.options are kept.
                                val bundle3 = UCrop.Options().bundle
                                bundle3.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", true)
                                val bundle4 = request.options as Bundle
                                bundle4.putAll(bundle3)
                                request.start(context as BaseActivity, fragment)
                            }
                        }
                    }
                }
            }
            else -> {
                // Same flow as the portrait branch above: always 9:16, with the circular dimmed
                // overlay explicitly turned off.
                val fragment = this.target as MyThemeFragment
                val result = output as ActivityResult
                val fileName = System.currentTimeMillis().toString() + ".jpg"
                if (result.resultCode == -1) {
                    val source = result.data?.data
                    if (source != null) {
                        val context = fragment.getContext()
                        if (context != null) {
                            val destination = Uri.fromFile(File(context.getCacheDir(), fileName))
                            val request = UCrop.of(source, destination)
                            request.withAspectRatio(9.0f, 16.0f)
                            val bundle = UCrop.Options().bundle
                            bundle.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", false)
                            (request.options as Bundle).putAll(bundle)
                            request.start(context as BaseActivity, fragment)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only kind 17 reacts, and target must then be a (String, Bundle) -> Unit. Every other kind
     * silently drops the result.
     */
    override fun onFragmentResult(key: String, bundle: Bundle) {
        when (this.kind) {
            17 -> {
                (this.target as (String, Bundle) -> Unit).invoke(key, bundle)
            }
        }
    }

    /**
     * The returned Boolean tells the toolbar whether the click was consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return SearchActivity.handleMenuItemClick(this.target as SearchActivity, item)
    }
}
