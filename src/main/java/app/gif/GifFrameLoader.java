/*
 * Plays a GIF by decoding one frame at a time through Glide and passing each finished frame to the
 * registered GifDrawables. loadNextFrame reads the current frame's delay, moves the decoder index
 * on and starts a request whose FrameTarget posts back to the main handler when the frame is due.
 * onFrameReady then swaps in the new frame, invalidates or stops each drawable, sends the previous
 * frame off as message 2 and calls loadNextFrame again. The started, paused and loading flags gate
 * this loop.
 */
package app.gif;

import a9.q_2;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.imagecache.n_2;
import app.imagecache.r_2;

import com.bumptech.glide.o_2;

import java.util.ArrayList;

public final class GifFrameLoader {
    public final d9.c_2 bitmapPool;

    public final o_2 requestManager;

    public final ArrayList callbacks;

    public boolean started;

    /**
     * True from the start of a frame request until onFrameReady receives it, so loadNextFrame
     * never has two requests in flight.
     */
    public boolean loading;

    public final z8.a_2 frameDecoder;

    public final Handler mainHandler;

    public com.bumptech.glide.l_2 requestBuilder;

    public boolean paused;

    public FrameTarget nextFrame;
    /**
     * A frame that completed while the loader was not started; loadNextFrame delivers it before
     * decoding another.
     */
    public FrameTarget queuedFrame;
    public FrameTarget currentFrame;

    public Bitmap currentBitmap;

    public int byteSize;

    public int width;

    public int height;

    public GifFrameLoader(com.bumptech.glide.b_2 glide, z8.e_2 decoder, int frameWidth, int frameHeight, i9.d_2 transformation, Bitmap firstFrame) {
        d9.c_2 pool = glide.b;
        ContextWrapper glideContext = glide.d;
        o_2 manager = com.bumptech.glide.b_2.e(glideContext.getBaseContext());
        com.bumptech.glide.l_2 builder = com.bumptech.glide.b_2.e(glideContext.getBaseContext()).i();
        n_2 strategy = r_2.a;
        s9.i_2 options = (s9.i_2) new s9.i_2().f(strategy);
        options = (s9.i_2) options.y();
        options = (s9.i_2) options.t();
        builder = builder.A(options.l(frameWidth, frameHeight));
        callbacks = new ArrayList<>();
        requestManager = manager;
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback(this, 0));
        bitmapPool = pool;
        mainHandler = handler;
        requestBuilder = builder;
        frameDecoder = decoder;
        // Must come last: setFrameTransform extends requestBuilder, which is only assigned on the
        // line before.
        setFrameTransform(transformation, firstFrame);
    }

    public final void loadNextFrame()
    {
        if (!started)
        {
            return;
        }
        if (loading)
        {
            return;
        }
        FrameTarget pending = queuedFrame;

        if (pending != null)
        {
            queuedFrame = null;
            onFrameReady(pending);
            return;
        }
        loading = true;
        z8.a_2 decoder = frameDecoder;
        z8.e_2 standardDecoder = (z8.e_2) decoder;
        z8.c_2 header = standardDecoder.l;
        int frameCount = header.c;
        int frameIndex;
        int delay;

        // The delay comes from the frame at the decoder's current index. With no frames or a
        // negative index it is 0, so the next frame is due at once. For example, index 2 of 5
        // frames with a delay field of 10 gives a targetTime of uptimeMillis plus 10.
        if (frameCount > 0 && (frameIndex = standardDecoder.k) >= 0)
        {
            delay = frameIndex >= 0 && frameIndex < frameCount ? ((z8.b_2) header.e.get(frameIndex)).i : -1;
        }
        else
        {
            delay = 0;
        }
        long targetTime = SystemClock.uptimeMillis() + delay;
        // Advance the decoder to the next frame, wrapping around at the end.
        int nextIndex = standardDecoder.k = (standardDecoder.k + 1) % standardDecoder.l.c;
        nextFrame = new FrameTarget(mainHandler, nextIndex, targetTime);
        com.bumptech.glide.l_2 builder = requestBuilder;
        v9.d_2 signature = new v9.d_2(Math.random());
        com.bumptech.glide.l_2 request = builder.A((s9.i_2) new s9.i_2().s(signature)).H(decoder);
        FrameTarget target = nextFrame;
        request.F(target, null, request, w9.h_2.a);
    }

    public final void onFrameReady(FrameTarget frameTarget)
    {
        // Clearing this first lets the loadNextFrame call at the end start the next request.
        loading = false;
        boolean bool = paused;
        Handler handler = mainHandler;
        // While paused the frame is not shown; it goes back out as message 2 to requestManager.k.
        if (bool)
        {
            handler
                    .obtainMessage(2, frameTarget)
                    .sendToTarget();
            return;
        }
        // Not started: keep the frame for loadNextFrame to deliver later, and start no new decode.
        if (!started)
        {
            queuedFrame = frameTarget;
            return;
        }
        if (frameTarget.frame != null)
        {
            Bitmap previousBitmap = currentBitmap;
            if (previousBitmap != null)
            {
                bitmapPool.a(previousBitmap);
                currentBitmap = null;
            }
            FrameTarget previous = currentFrame;
            currentFrame = frameTarget;
            ArrayList localArrayList = callbacks;
            int i1 = localArrayList.size() - 1;
            while (i1 >= 0)
            {
                GifDrawable ek = (GifDrawable)localArrayList.get(i1);
                Drawable.Callback localCallback = ek.getCallback();
                // Climbs through wrapping drawables to the outermost non-Drawable Callback. If
                // there is none, the drawable is stopped instead of counted.
                while ((localCallback instanceof Drawable)) {
                    localCallback = ((Drawable)localCallback).getCallback();
                }
                if (localCallback == null)
                {
                    ek.stop();
                    ek.invalidateSelf();
                }
                else
                {
                    ek.invalidateSelf();
                    GifFrameLoader gs = ek.state.state;
                    FrameTarget shownFrame = gs.currentFrame;
                    // A loop is counted each time the shown frame is the last one, for example
                    // index 4 of 5 frames.
                    if ((shownFrame != null ? shownFrame.index : -1) == ((z8.e_2)gs.frameDecoder).l.c - 1) {
                        ek.loopCount++;
                    }
                    int maxLoopCount = ek.maxLoopCount;
                    // A maxLoopCount of -1 means no limit; otherwise the drawable stops once
                    // loopCount reaches it, for example on the third count with a maximum of 3.
                    if ((maxLoopCount != -1) && (ek.loopCount >= maxLoopCount)) {
                        ek.stop();
                    }
                }
                i1 -= 1;
            }
            if (previous != null)
            {
                handler
                        .obtainMessage(2, previous)
                        .sendToTarget();
            }
        }
        loadNextFrame();
    }

    public final void setFrameTransform(q_2 transformation, Bitmap paramBitmap)
    {
        w9.o_2.b(transformation);
        w9.o_2.b(paramBitmap);
        currentBitmap = paramBitmap;
        // Adds the transformation to the base request, so every later frame request carries it.
        requestBuilder = (requestBuilder
                .A(new s9.i_2().v(transformation, true)));
        byteSize = w9.q_2.c(paramBitmap);
        width = paramBitmap.getWidth();
        height = paramBitmap.getHeight();
    }
}
