/*
 * Final subclass of ActivityUtils whose constructor passes null to the superclass constructor.
 */
package typebound;

import app.util2.ActivityUtils;

public final class NullContextBase extends ActivityUtils
{
	protected NullContextBase()
	{
		super(null);
	}
}
