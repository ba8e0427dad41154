package unnamed;

/**
 * The app-studio pages of the user's offer; read as a whole, no part of it is used yet.
 */
public final class AppStudioSettings {
}
