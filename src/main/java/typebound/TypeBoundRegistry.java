/*
 * Records, for each member key the subclass chooses, the classes registered as upper bounds, and
 * answers whether a class is bounded for a member. addBound checks that the class is the member's
 * declaring type or a subtype, then creates the entry on first use. hasBound looks the key up.
 * Hierarchical registries also accept a registered superclass, or a superinterface when an
 * interface bound exists.
 */
package typebound;

import java.lang.reflect.Member;
import java.util.HashMap;

public abstract class TypeBoundRegistry
{
	public final HashMap boundsByMember = new HashMap();
	
	public static boolean hasBoundInHierarchy(BoundEntry entry, Class type)
	{
		/*
		 * Here, we search for a suitable upper bound in the class hierarchy.
		 */
		
		if(type == null) return false;
		if(entry.upperBounds.contains(type)) return true;
		// Recursion stops at null, which getSuperclass returns for Object and for interfaces; e.g.
		// with bounds {Number}, Integer fails directly but matches through its superclass Number.
		if(hasBoundInHierarchy(entry, type.getSuperclass())) return true;
		
		if(entry.hasInterfaceBound)
		{
			/*
			 * Check whether the upper bounds include any of the superinterfaces
			 * of this type.
			 */
			for(Class iface : type.getInterfaces())
				if(hasBoundInHierarchy(entry, iface)) return true;
		}
		
		return false;
	}
	
	public final void addBound(Class type, Member member)
	{
		// E.g. a member declared in Number accepts Integer, but String throws.
		if(!member.getDeclaringClass().isAssignableFrom(type))
			throw new IllegalArgumentException("Upper bound class " + type.getName() + " is not the same type or a subtype of the declaring type of member " + member + ".");
		
		Object key = keyFor(member);
		HashMap map = boundsByMember;
		
		BoundEntry entry = (BoundEntry) map.get(key);
		if(entry == null)
		{
			entry = new BoundEntry(0);
			//noinspection unchecked
			map.put(key, entry);
		}
		
		entry.upperBounds.add(type);
		
		if(type.isInterface())
			entry.hasInterfaceBound = true;
	}
	
	public abstract boolean isHierarchical();
	
	public final boolean hasBound(Class type, Member member)
	{
		Object key = keyFor(member);
		BoundEntry entry = (BoundEntry) boundsByMember.get(key);
		// A non-hierarchical registry needs an exact match; a null type yields false in both
		// branches.
		return entry != null && (isHierarchical() ? hasBoundInHierarchy(entry, type) : type != null && entry.upperBounds.contains(type));
	}
	
	public abstract Object keyFor(Member member);
}
