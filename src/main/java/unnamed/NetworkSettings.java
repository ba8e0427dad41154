package unnamed;

/**
 * Which kinds of network may be used.
 */
public final class NetworkSettings {
    public boolean wifiAllowed = true;
    public boolean mobileAllowed = true;
}
