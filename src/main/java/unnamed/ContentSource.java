package unnamed;

/**
 * Gives access to a Content item, together with a ready check on that source.
 */
public interface ContentSource {
    boolean isReady();

    Content getSource();

    /**
     * Where in the app the content was started from, as the player's messages name it.
     */
    enum ActionType {
        /** The downloaded music. */
        SYNCED_MUSIC,
        /** The recently played list. */
        RECENTLY_PLAYED,
        /** The tracks that a profile listened to lately. */
        PROFILE_HISTORY,
        /** A profile's favourite tracks. */
        PROFILE_TOPS
    }
}
