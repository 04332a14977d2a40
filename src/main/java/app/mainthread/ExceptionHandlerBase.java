/*
 * Abstract base that is both a BaseHandler and a BillingRunnable; only its int constructor, whose
 * argument is ignored, is callable from outside.
 */
package app.mainthread;

import coroutines.BaseHandler;
import coroutines.BillingRunnable;

public abstract class ExceptionHandlerBase
	extends BaseHandler implements BillingRunnable
{
	private ExceptionHandlerBase()
	{
	}
	
	public ExceptionHandlerBase(int unused)
	{
	}
}
