/*
 * Holds a single int constant, set to zero in the static initializer.
 */
package constants;

public final class ConstantsHolder
{
	public static final int DEFAULT_VALUE;
	
	static
	{
		DEFAULT_VALUE = 0;
		new ConstantsHolder();
	}
	
	private ConstantsHolder(){}
}
