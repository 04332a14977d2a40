/*
 * Shared state for GifDrawables: each newDrawable call, with or without Resources, builds a new
 * GifDrawable over this same GifFrameLoader.
 */
package app.gif;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class GifConstantState extends Drawable.ConstantState
{
    public final GifFrameLoader state;

    public GifConstantState(GifFrameLoader paramGifFrameLoader)
    {
        state = paramGifFrameLoader;
    }

    public final Drawable newDrawable()
    {
        return new GifDrawable(this);
    }

    public final Drawable newDrawable(Resources paramResources)
    {
        return new GifDrawable(this);
    }

    public final int getChangingConfigurations()
    {
        return 0;
    }
}
