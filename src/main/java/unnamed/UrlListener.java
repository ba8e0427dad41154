package unnamed;

import android.support.annotation.NonNull;

/**
 * Opens the link of a list's row.
 */
public interface UrlListener {
    void onUrl(@NonNull String url);
}
