// Stand-in for the native blur library (com.launcherios.blur): blurs a bitmap in place with a box
// blur, across then down, whose radius grows with the given size.
package com.launcherios.blur;

import android.graphics.Bitmap;

public final class NativeBlur {
    private NativeBlur() {
    }

    public static void applyBlur(Bitmap bitmap, int size) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int radius = Math.max(1, Math.min(25, size / 32));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        blur(pixels, width, height, radius, 1, width);
        blur(pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** Averages each pixel with its neighbours along one direction (step), line by line. */
    private static void blur(int[] pixels, int length, int lines, int radius, int step, int lineStep) {
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            for (int i = 0; i < length; i++) {
                line[i] = pixels[start + i * step];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                pixels[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
