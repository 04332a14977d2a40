/*
 * A main-thread Handler callback whose behaviour is chosen by kind. With kind 0, as GifFrameLoader
 * creates it, message 1 hands a decoded FrameTarget to the loader's onFrameReady and reports it
 * handled. Message 2 passes the FrameTarget to the loader's requestManager.k.
 */
package app.gif;

import android.os.Handler;
import android.os.Message;

import app.helpers.HashHelper;
import app.sync.LockHolder;

public final class FrameHandlerCallback implements Handler.Callback {
    public final int kind;
    public final Object owner;

    public FrameHandlerCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message paramMessage) {
        // Stays false for message 2 and for any other what value, so the Handler treats those
        // messages as unhandled.
        boolean handled = false;
        switch (kind) {
            case 0: {
                // 1 delivers a loaded frame, 2 releases a frame that is no longer shown.
                int what = paramMessage.what;
                if (what == 1) {
                    FrameTarget ft = (FrameTarget) paramMessage.obj;
                    ((GifFrameLoader) owner).onFrameReady(ft);
                    handled = true;
                } else if (what == 2) {
                    FrameTarget ft = (FrameTarget) paramMessage.obj;
                    ((GifFrameLoader) owner).requestManager.k(ft);
                }
                return handled;
            }
            default: {
                if (paramMessage.what != 0) {
                    return false;
                }
                LockHolder holder = (LockHolder) owner;
                HashHelper.accept(paramMessage.obj);
                synchronized (holder.lock) {
                    throw null;
                }
            }
        }
    }
}
