package unnamed;

/**
 * Whether content is kept on the device.
 */
public enum SyncStatus {
    NOT_SYNCED,
    SYNCED
}
