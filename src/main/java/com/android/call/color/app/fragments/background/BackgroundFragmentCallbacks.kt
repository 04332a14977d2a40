/*
 * When a picking activity returns RESULT_OK with an image Uri, starts a UCrop session that crops
 * it at a 9:16 aspect ratio into a timestamp-named jpg in the app cache, with the fragment
 * receiving the crop result.
 */
package com.android.call.color.app.fragments.background

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.yalantis.ucrop.UCrop
import java.io.File
import app.viewmodel2.ComponentManager

class BackgroundFragmentCallbacks(
    val fragment: BackgroundFragment
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val imageFileName = System.currentTimeMillis().toString() + ".jpg"
        if (result.resultCode == Activity.RESULT_OK) {
            val image = result.data?.data
            if (image != null) {
                val context = fragment.context
                // A detached fragment has no context, and then the result is dropped.
                if (context != null) {
                    val outputImage = File(context.cacheDir, imageFileName)
                    val ucropActivity = UCrop.of(
                        image, Uri.fromFile(outputImage)
                    )
                    ucropActivity.withAspectRatio(9.0f, 16.0f)
                    // The context must be a ComponentManager, or this cast throws.
                    ucropActivity.start(context as ComponentManager, fragment)
                }
            }
        }
    }
}
