package unnamed;

import android.support.annotation.NonNull;

/**
 * Gives the paths of the app's files under the storage root that its settings name.
 */
public abstract class BasePathProvider {
    @NonNull
    protected final PathSettings settings;

    protected BasePathProvider(@NonNull PathSettings settings) {
        this.settings = settings;
    }

    /** The storage root, with a separator at its end. */
    public final String getRoot() {
        String root = settings.getRootPath();
        return root.endsWith(FileUtils2.SEPARATOR) ? root : root + FileUtils2.SEPARATOR;
    }
}
