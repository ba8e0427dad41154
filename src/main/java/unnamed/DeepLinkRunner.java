/*
 * Holds one callback that writes a parsed query or flag value into a DeepLink.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/*
 * Wraps a {@link Callback} object and skips null values.
 */
final class DeepLinkRunner {
    @NonNull
    private Callback callback;

    DeepLinkRunner(@NonNull Callback callback) {
        this.callback = callback;
    }

    final void dispatch(@NonNull DeepLink link, @Nullable String value) {
        // Callbacks therefore only ever receive non-null strings.
        if (value == null) {
            return;
        }

        callback.handle(link, value);
    }

    interface Callback {
        void handle(@NonNull DeepLink link, @NonNull String value);
    }
}
