package unnamed;

/**
 * Where a path provider puts its files: the storage root of the app.
 */
public interface PathSettings {
    String getRootPath();
}
