package unnamed;

import android.support.annotation.NonNull;

/**
 * Opens the links that a list's rows hold.
 */
public interface LinkOpener {
    void openDeepLink(@NonNull String link);
}
