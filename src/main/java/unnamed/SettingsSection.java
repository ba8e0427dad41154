package unnamed;

/**
 * The user's settings of the mixes' pages (read by {@link ContentLoader#playLabel}, which decides
 * with the feature flags alone).
 */
public final class SettingsSection {
}
