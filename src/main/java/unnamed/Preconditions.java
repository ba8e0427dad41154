/*
 * Static guards throwing NullPointerException on null, or IllegalArgumentException with the
 * message when false.
 */
package unnamed;

final class Preconditions
{
	static <T> T requireNonNull(T object)
	{
		if (object == null)
		{
			throw new NullPointerException();
		}
		return object;
	}

	static void checkArgument(boolean expression, String errorMessage)
	{
		if (!expression)
		{
			throw new IllegalArgumentException(errorMessage);
		}
	}
}
