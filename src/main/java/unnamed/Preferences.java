package unnamed;

/**
 * The app's shared objects, built once at start and handed out through {@link AppComponents}.
 */
public final class Preferences {
    public final UserSession getUser() {
        return AppConfig.getUser();
    }
}
