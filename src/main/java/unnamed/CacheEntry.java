package unnamed;

/**
 * What the response cache holds for one key: which command stored it and when.
 */
public final class CacheEntry {
    public final int command;
    public final String key;
    public final long lastModified;

    public CacheEntry(int command, String key, long lastModified) {
        this.command = command;
        this.key = key;
        this.lastModified = lastModified;
    }
}
