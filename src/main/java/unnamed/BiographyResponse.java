package unnamed;

import android.support.annotation.NonNull;

/**
 * The server's text about an artist (its start, at most the length asked for).
 */
public final class BiographyResponse {
    @NonNull
    public final String text;

    public BiographyResponse(@NonNull String text) {
        this.text = text;
    }
}
