/*
 * Stand-in for the social-login SDK's logger (the SDK is not served): it writes to the app's
 * logger.
 */
package unnamed;

public final class TwitterLog {
    private static final TwitterLog INSTANCE = new TwitterLog();

    private TwitterLog() {
    }

    public static TwitterLog logger() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        AppInitializer.getLogger().debug(tag, message);
    }

    public void warn(String tag, String message, Throwable throwable) {
        AppInitializer.getLogger().warning(tag, message, throwable);
    }
}
