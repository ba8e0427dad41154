package unnamed;

/**
 * The user's general options as the user-data store keeps them.
 */
public final class StoredOptions {
    public String sessionId = "";
    /** The version of the stored data; -1 when nothing was saved. */
    public int version = -1;
    public boolean autoPlay;
    public boolean debug;
    public boolean explicit;
    public String deviceId = "";
}
