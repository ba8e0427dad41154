package unnamed;

/**
 * The signed-in user's session-scoped services, which pages reach through
 * {@link BaseFragment2#getSession()}; the app's {@link Preferences} hold one.
 */
public final class Session2 {
    private final ContentRepository offline = new ContentRepository();
    private final UserLibrary library = new UserLibrary(offline);
    private final BufferCache cache = new BufferCache(new java.io.File(ActivityLauncher.getCacheDirectory(), "buffer"));
    private SessionTask task;

    /**
     * The content the user keeps in the library.
     */
    public final UserLibrary getLibrary() {
        return library;
    }

    /** The player's buffer of streamed audio. */
    public final BufferCache getCache() {
        return cache;
    }

    /** The session's start-up work, on the user's data store. */
    public final synchronized SessionTask getTask() {
        if (task == null) {
            task = new SessionTask(AppComponents.getPreferences(ActivityLauncher.getContext()).getDataStore());
        }
        return task;
    }

    /** What the device keeps for listening offline. */
    public final ContentRepository contentRepository() {
        return offline;
    }

    /** The same as {@link #contentRepository()}. */
    public final ContentRepository getOfflineManager() {
        return offline;
    }

    /** The changes of the playlists the device keeps ({@link #contentRepository()}). */
    public final ContentRepository playlists() {
        return offline;
    }
}
