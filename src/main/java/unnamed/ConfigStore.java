package unnamed;

/**
 * The store of the app's configuration that the app component hands on; its preferences make
 * one.
 */
public final class ConfigStore {
}
