package unnamed;

/**
 * A page that follows the account's profiles ({@link ProfileManager}): it hears when they are
 * loaded, created or deleted, or when that failed, and offers to load them again.
 */
public interface PageCallbacks {
    /** The profiles are loaded ({@link ProfileManager#getProfiles()}). */
    default void onProfilesLoaded() {
    }

    default void onProfileCreated() {
    }

    default void onCreationError() {
    }

    default void onProfileDeleted() {
    }

    default void onDeleteError() {
    }

    /** The profiles could not be loaded. */
    default void onAccessError() {
    }

    /** The user asks to load the profiles again. */
    default void onRetry() {
    }

    /** The user pulled the page to refresh it. */
    default void onRefresh() {
    }

    /** The page is started and visible to the user. */
    default void canNotifyStartedAndVisible() {
    }
}
