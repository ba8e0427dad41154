package unnamed;

/**
 * A cache entry that a reader holds open. While it is held the cache neither rewrites nor
 * deletes the entry; {@link #release()} lets it go.
 */
public final class CachedResource {
    final String key;
    private boolean released;

    CachedResource(String key) {
        this.key = key;
    }

    public synchronized void release() {
        released = true;
    }

    synchronized boolean isReleased() {
        return released;
    }
}
