package constants;

/**
 * Holds a shared instance of {@link SharedState}.
 */
public interface SharedInstanceHolder
{
	/**
	 * Interface fields are implicitly static and final, so createShared runs once, when the
	 * interface is initialized.
	 */
	SharedState shared = createShared();
	
	static SharedState createShared()
	{
		// Reading the field makes ConstantsHolder initialize first.
		int value = ConstantsHolder.DEFAULT_VALUE;
		return new SharedState();
	}
}
