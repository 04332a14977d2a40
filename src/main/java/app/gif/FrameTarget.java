/*
 * Target for one decoded GIF frame. When g receives the bitmap, it keeps the bitmap in frame and
 * posts message 1 for frameTime on the uptime clock, so onFrameReady runs no earlier than the
 * frame is due. d clears the bitmap.
 */
package app.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class FrameTarget extends t9.c_2
{
	public final Handler handler;
	public final int index;
	public Bitmap frame;
	public final long frameTime;
	
	public FrameTarget(Handler paramHandler, int paramInt, long paramLong)
	{
		handler = paramHandler;
		index = paramInt;
		frameTime = paramLong;
	}
	
	@Override
	public final void d(Drawable paramDrawable)
	{
		frame = null;
	}
	
	@Override
	public final void g(Object paramObject, u9.f_2 paramTransition)
	{
		Bitmap bm = (Bitmap)paramObject;
		frame = bm;
		handler.sendMessageAtTime(handler.obtainMessage(1, this), frameTime);
	}
}
