/*
 * Abstract cache-clearing policy, exposed as a lazily created singleton whose implementation is
 * DefaultCacheStrategy.
 */
package unnamed;

public abstract class CacheStrategy
{

    private static CacheStrategy instance = null;

    protected CacheStrategy()
    {
    }

    public static CacheStrategy getInstance()
    {
        if (instance == null)
        {
            instance = new DefaultCacheStrategy();
        }
        return instance;
    }

    public abstract void clear();

}
