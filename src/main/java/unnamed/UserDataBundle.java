/*
 * Groups seven values into one object whose public final fields cannot be reassigned after
 * construction, so callers can pass the set around as a single reference.
 */
package unnamed;

/**
 * All the user data that the user-data store keeps, read back in one piece.
 */
public final class UserDataBundle {
    public final StoredOptions options;
    public final UserProfile accountInfo;
    public final ImageAttachment sessionData;
    public final NoFreemiumData networkConfig;
    public final DateRange credentials;
    public final PreferencesData preferences;
    public final MediaAttachment profile;

    /**
     * Each argument is stored as given, with no null check or copy, so a null argument leaves its
     * field null.
     */
    public UserDataBundle(StoredOptions options, UserProfile accountInfo, ImageAttachment sessionData,
                          NoFreemiumData networkConfig, DateRange credentials, PreferencesData preferences,
                          MediaAttachment profile) {
        this.options = options;
        this.accountInfo = accountInfo;
        this.sessionData = sessionData;
        this.networkConfig = networkConfig;
        this.credentials = credentials;
        this.preferences = preferences;
        this.profile = profile;
    }
}
