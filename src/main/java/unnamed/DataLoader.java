package unnamed;

import android.support.annotation.NonNull;

/**
 * Loads data from the server for a caller.
 */
public interface DataLoader {
    /**
     * Gets one answer: the data, or the error that kept it away.
     */
    interface Callback<T> {
        void a(@NonNull RequestError error);

        void a(@NonNull T result);
    }
}
