/*
 * Registry keyed by a MethodKey per Method whose bound checks also search superclasses and, when
 * needed, superinterfaces.
 */
package typebound;

import java.lang.reflect.Member;
import java.lang.reflect.Method;

public final class MethodBoundRegistry extends TypeBoundRegistry
{
	@Override
	public final boolean isHierarchical()
	{
		return true;
	}
	
	@Override
	public final Object keyFor(Member member)
	{
		return new MethodKey((Method)member);
	}
}
