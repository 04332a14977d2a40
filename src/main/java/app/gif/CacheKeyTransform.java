/*
 * Wraps another transformation and passes a(MessageDigest), equals and hashCode on to it, so two
 * wrappers of equal transformations compare equal. Its b method takes the drawable's current frame
 * bitmap from the loader and builds a j9.d_2 from it and the bitmap pool. It runs the wrapped
 * transformation on that, then hands the result to the loader's setFrameTransform so later frames
 * are requested with the same transformation. It returns the original resource, not the
 * transformed one.
 */
package app.gif;

import a9.q_2;

import android.graphics.Bitmap;

import app.imagecache.i0_2;

import java.security.MessageDigest;

import w9.o_2;

// Applies a bitmap transformation to the current frame of an animated drawable.
public final class CacheKeyTransform implements q_2
{
    public final q_2 wrapped;

    public CacheKeyTransform(q_2 transformation)
    {
        o_2.b(transformation);
        wrapped = transformation;
    }

    public final void a(MessageDigest paramMessageDigest)
    {
        wrapped.a(paramMessageDigest);
    }

    public final boolean equals(Object paramObject)
    {
        if ((paramObject instanceof CacheKeyTransform))
        {
            CacheKeyTransform cka = (CacheKeyTransform)paramObject;
            return wrapped.equals(cka.wrapped);
        }
        return false;
    }

    public final int hashCode()
    {
        return wrapped.hashCode();
    }

    public final i0_2 b(com.bumptech.glide.f_2 context, i0_2 resource, int width, int height)
    {
        // The resource must hold a GifDrawable; any other drawable fails this cast.
        GifDrawable drawable = (GifDrawable)resource.get();
        d9.c_2 bitmapPool = com.bumptech.glide.b_2.a(context).b;
        Bitmap bm = drawable.state.state.currentBitmap;
        j9.d_2 map = new j9.d_2(bm, bitmapPool);
        q_2 transformation = wrapped;
        i0_2 transformed = transformation.b(context, map, width, height);
        // map.b() runs only when the transformation returned a resource other than the one it was
        // given.
        if (!map.equals(transformed)) {
            map.b();
        }
        Bitmap transformedBitmap = (Bitmap)transformed.get();
        drawable.state.state.setFrameTransform(transformation, transformedBitmap);
        return resource;
    }
}
