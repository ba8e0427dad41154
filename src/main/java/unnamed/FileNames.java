package unnamed;

/**
 * Names of the app's cache files, relative to the storage root (see {@link CachePaths}).
 */
public final class FileNames {
    private FileNames() {
    }

    /**
     * Makes sure the storage root is known (it is picked on first use), so that the names built
     * next are relative to the current root.
     */
    public static void prepare() {
        AppConfig.getRootPath();
    }

    /** The relative file name of the object for the file type, or null for an unknown type. */
    public static String build(int type, Object obj) {
        return CachePaths.getPathForType(type, obj);
    }
}
