/*
 * Paint subclass whose setAlpha clamps the value to 0–255. Below API 30 it writes that value into
 * the top byte of the color instead of calling the base setter.
 */
package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;


public final class AlphaClampedPaint extends Paint {
    public AlphaClampedPaint() {
    }

    public AlphaClampedPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public AlphaClampedPaint(PorterDuff.Mode mode, int i5) {
        // Passes flag 1, Paint.ANTI_ALIAS_FLAG, to the base constructor before setting the
        // transfer mode.
        super(1);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override // android.graphics.Paint
    public final void setAlpha(int i5) {
        if (Build.VERSION.SDK_INT < 30) {
            int color = getColor();
            // Example: alpha 300 clamps to 255, and a color with low 24 bits 0x123456 keeps them,
            // giving 0xFF123456 as the new color.
            setColor(Math.max(0, Math.min(255, i5)) << 24 | (color & 16777215));
        } else {
            super.setAlpha(Math.max(0, Math.min(255, i5)));
        }
    }

    @Override // android.graphics.Paint
    public final void setTextLocales(LocaleList localeList) {
    }
}
