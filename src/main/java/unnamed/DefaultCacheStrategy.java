package unnamed;

/**
 * The cache strategy used when none other is set: it forgets the kept server answers.
 */
public final class DefaultCacheStrategy extends CacheStrategy {
    @Override
    public void clear() {
        ResourceCache.getInstance().clear();
    }
}
