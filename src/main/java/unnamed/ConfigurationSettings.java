package unnamed;

/**
 * The settings that a configuration link carries; a new one holds the defaults (see
 * ConfigurationDeepLink, which builds every link with fresh defaults).
 */
public final class ConfigurationSettings {
}
