package unnamed;

/**
 * The current user's account and the app's options for it.
 */
public final class AppConfig {
    private static UserSession user = new UserSession();
    private static AudioQualityOptions audioOptions;

    private AppConfig() {
    }

    public static UserSession getUser() {
        return user;
    }

    /**
     * The signed-in user's session; its id is empty when nobody is signed in.
     */
    public static UserSession getSession() {
        return user;
    }

    public static String getUserId() {
        return user.getId();
    }

    public static synchronized AudioQualityOptions getAudioOptions() {
        if (audioOptions == null) {
            audioOptions = new AudioQualityOptions();
        }
        return audioOptions;
    }

    /**
     * Forgets the signed-in user, as after a logout.
     */
    public static void reset() {
        user = new UserSession();
    }
}
