package unnamed;

import android.support.annotation.NonNull;

/**
 * The address that a live stream plays from, for one quality of the stream.
 */
public final class StreamUrl {
    @NonNull
    public final String url;

    public StreamUrl(@NonNull String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
