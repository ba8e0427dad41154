package unnamed;

/**
 * The state of a track's file on the device.
 */
public enum TrackState {
    /** Nothing to do. */
    OK,
    /** The file is damaged or incomplete and must be downloaded again. */
    NEEDS_REPAIR
}
