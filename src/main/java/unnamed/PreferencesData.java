package unnamed;

/**
 * The user's display and playback preferences as the user-data store keeps them; null where
 * nothing was saved.
 */
public final class PreferencesData {
    public String theme;
    public boolean notificationsEnabled;
    public String locale;
    public String skin;
    public String currency;
    public String audioQuality;
    public String downloadQuality;
    public String lyricsMode;
    public String equalizer;
    public String shuffleMode;
    public String repeatMode;
}
