package app.mainthread;

import android.os.Build;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * Exception handler that passes exceptions on to the thread's uncaught
 * exception pre-handler, looked up from {@link Thread} by reflection.
 */
public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler
{
	/**
	 * Holds {@code this} until the lookup has run, then the found method or null.
	 *
	 * @see #handleException(CoroutineContext, Throwable)
	 */
	private volatile Object _preHandler = this;
	
	public PreHandlerExceptionHandler()
	{
		super(CoroutineExceptionHandler.Key);
	}
	
	@Override
	public void handleException(CoroutineContext context, Throwable exception)
	{
		if(Build.VERSION.SDK_INT >= 28)
		{
			/*
			 * The pre-handler is only consulted below API level 28.
			 */
			return;
		}
		
		Method method = null;
		{
			/*
			 * Retrieve the handler from the cache, or attempt to retrieve it
			 * from Thread if it has not been cached yet.
			 */
			Object cacheValue = _preHandler;
			// Holding this means no lookup has run yet; null afterwards means the pre-handler is
			// unavailable, so it is not searched again.
			if(cacheValue != this)
			{
				method = (Method) cacheValue;
			}
			else do
			{
				try
				{
					Method result = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
					// The method is invoked with a null receiver, so only a public static method
					// is kept.
					if(!Modifier.isPublic(result.getModifiers())
							|| !Modifier.isStatic(result.getModifiers()))
					{
						result = null;
					}
					method = result;
				}
				catch(Throwable t)
				{
					/*
					 * The method may be missing or inaccessible; it then
					 * stays null.
					 */
				}
				/*
				 * Cache the Method in the _preHandler field for later.
				 */
				_preHandler = method;
			}
			while(false);
		}
		
		Object result = null;
		// Exceptions thrown by the invoked method reach the caller, wrapped as unchecked.
		try
		{
			if(method != null) result = method.invoke(null);
		}
		catch(IllegalAccessException | InvocationTargetException e)
		{
			throw new RuntimeException(e);
		}
		
		Thread.UncaughtExceptionHandler handler = null;
		// A null or non-handler result means the exception is not reported.
		if(result instanceof Thread.UncaughtExceptionHandler)
			handler = (Thread.UncaughtExceptionHandler) result;
		
		if(handler != null)
		{
			handler.uncaughtException(Thread.currentThread(), exception);
		}
	}
}
