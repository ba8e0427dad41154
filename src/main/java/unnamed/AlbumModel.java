package unnamed;

/**
 * An album.
 */
public class AlbumModel {

    /** Whether the user asked for the album to be kept on the device. */
    boolean synced;
    /** Whether all its tracks are on the device, so it plays offline. */
    boolean offlineAvailable;

    public final boolean isSynced() {
        return synced;
    }

    public final boolean isOfflineAvailable() {
        return offlineAvailable;
    }
}
