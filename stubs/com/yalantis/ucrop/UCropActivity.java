// Stand-in for uCrop's crop screen (no registry serves uCrop): crops the picked image to the
// requested aspect ratio (the largest centred frame), scales it down to the requested maximum size,
// writes it as a JPEG to the output URI and returns that URI.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    public static final int RESULT_ERROR = 96;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) throw new IllegalArgumentException("not an image: " + input);
            Bitmap cropped = crop(source, intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }

    /** The largest centred frame of ratio x:y (the whole image without a ratio), fitted in maxX by maxY. */
    static Bitmap crop(Bitmap source, float x, float y, int maxX, int maxY) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (x > 0 && y > 0) {
            if (width * y > height * x) width = Math.round(height * x / y);
            else height = Math.round(width * y / x);
        }
        Bitmap frame = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        float scale = 1f;
        if (maxX > 0) scale = Math.min(scale, (float) maxX / width);
        if (maxY > 0) scale = Math.min(scale, (float) maxY / height);
        if (scale >= 1f) return frame;
        return Bitmap.createScaledBitmap(frame, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }
}
