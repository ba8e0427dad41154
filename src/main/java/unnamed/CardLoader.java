package unnamed;

import android.support.annotation.NonNull;

/**
 * Loads the pictures of a content page's cards as its image config says.
 */
public final class CardLoader {
    @NonNull
    public final ImageConfig config;

    public CardLoader(@NonNull ImageConfig config) {
        this.config = config;
    }
}
