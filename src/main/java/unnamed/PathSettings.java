package unnamed;

/**
 * The settings of a path provider (see {@link BasePathProvider}): where its files go. The cache
 * paths are relative to the storage root, which they read from {@link AppConfig#getRootPath()}.
 */
public interface PathSettings {
}
