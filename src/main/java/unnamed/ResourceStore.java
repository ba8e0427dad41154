/*
 * Tracks which cache entries are still being read, so ResourceCache can skip overwriting or
 * deleting them. Only a map value that is an unreleased CachedResource counts; it is matched
 * either by its request key or by the file name that ResourceCache.nameFor derives from that key.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The cache resources that are held open, by the stream (or resource) they belong to.
 */
public final class ResourceStore {
    public final Map<Object, Object> resources = Collections.synchronizedMap(new HashMap<Object, Object>());

    boolean isInUse(String key) {
        // Iterating a synchronized map's values needs the map's own lock; without it a concurrent
        // put could throw ConcurrentModificationException.
        synchronized (resources) {
            for (Object value : resources.values()) {
                if (value instanceof CachedResource && !((CachedResource) value).isReleased()
                        && ((CachedResource) value).key.equals(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    boolean isInUseFile(String fileName) {
        synchronized (resources) {
            for (Object value : resources.values()) {
                if (value instanceof CachedResource && !((CachedResource) value).isReleased()
                        && ResourceCache.nameFor(((CachedResource) value).key).equals(fileName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
