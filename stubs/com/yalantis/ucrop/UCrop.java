// Stand-in for uCrop's UCrop (no registry serves uCrop): the crop request the app builds and the
// result it reads back. Written from the app's calls; UCropActivity does the crop.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";

    /** The request's settings; callers may add the keys above to it. */
    private final Bundle options = new Bundle();

    private UCrop(Uri source, Uri destination) {
        options.putParcelable(EXTRA_INPUT_URI, source);
        options.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    /** A request to crop the image at [source] into the file at [destination]. */
    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public Bundle getOptions() {
        return options;
    }

    /** The crop frame's width to height ratio. */
    public UCrop withAspectRatio(float x, float y) {
        options.putFloat(EXTRA_ASPECT_RATIO_X, x);
        options.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    /** Starts the crop screen for [fragment]; its result comes back under REQUEST_CROP. */
    public void start(Context context, Fragment fragment) {
        fragment.startActivityForResult(new Intent(context, UCropActivity.class).putExtras(options), REQUEST_CROP);
    }

    /** The cropped image of a crop screen's result, or null. */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Extra settings merged into a request's options. */
    public static class Options {
        private final Bundle bundle = new Bundle();

        public Bundle getBundle() {
            return bundle;
        }
    }
}
