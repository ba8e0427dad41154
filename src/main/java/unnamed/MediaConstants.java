/*
 * Holds a null EMPTY_VALUE constant and a factory for the empty Builder.
 */
package unnamed;

public abstract class MediaConstants
{

    public static final String EMPTY_VALUE = null;

    public static Builder newBuilder()
    {
        return new Builder();
    }



    public static final class Builder
    {
    }

}
