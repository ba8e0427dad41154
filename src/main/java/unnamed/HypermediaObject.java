package unnamed;

import android.support.annotation.NonNull;

/**
 * An event of the downloads ({@link Downloads#events()}): the item (an album, a playlist) whose
 * keeping on the device changed, with its kind and id.
 */
public final class HypermediaObject {
    @NonNull
    final String type;
    @NonNull
    final String id;
    @NonNull
    private final Object content;

    HypermediaObject(@NonNull String type, @NonNull String id, @NonNull Object content) {
        this.type = type;
        this.id = id;
        this.content = content;
    }

    /** The item itself. */
    @NonNull
    public final Object getContent() {
        return content;
    }
}
