package unnamed;

import android.support.annotation.NonNull;

/**
 * A picture on the server named only by its id; the image loader loads it as a playlist picture
 * (type 6) at the size asked.
 */
public final class ImageRef {
    @NonNull
    public final String id;

    public ImageRef(@NonNull String id) {
        this.id = id;
    }
}
