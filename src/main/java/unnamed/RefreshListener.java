package unnamed;

/**
 * Told of changes to the user's account that can change what a settings page shows.
 */
public interface RefreshListener {
    void onAccountLinked();

    void onAccountUnlinked();

    void onSyncStarted();

    void onSyncFinished();

    void onSettingsChanged(UserEvent settings);
}
