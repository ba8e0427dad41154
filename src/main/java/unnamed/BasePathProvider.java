package unnamed;

import android.support.annotation.NonNull;

/**
 * Gives the paths of the app's files under the storage root, with the settings it was made with.
 */
public abstract class BasePathProvider {
    @NonNull
    protected final PathSettings settings;

    protected BasePathProvider(@NonNull PathSettings settings) {
        this.settings = settings;
    }
}
