package unnamed;

/**
 * Something that happened to a track: played, liked, added or removed.
 */
public class TrackEvent {
    /** Whether the app was offline when it happened. */
    private final boolean offline;

    public TrackEvent() {
        this(false);
    }

    public TrackEvent(boolean offline) {
        this.offline = offline;
    }

    public final boolean isOffline() {
        return offline;
    }
}
