package unnamed;

/**
 * Where in the app the offers screen was opened from.
 */
public enum LaunchOrigin {
    PLAYER
}
