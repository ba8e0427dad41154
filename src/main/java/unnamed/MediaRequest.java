package unnamed;

import android.support.annotation.NonNull;

/**
 * What a media browser client (car or watch) asked for: an item under one of the browse routes.
 */
public final class MediaRequest {
    @NonNull
    private final String itemId;
    @NonNull
    private final String path;

    MediaRequest(@NonNull String itemId, @NonNull String path) {
        this.itemId = itemId;
        this.path = path;
    }

    /**
     * A request for the item under the route (see {@link #b()}).
     */
    @NonNull
    public static MediaRequest a(@NonNull String itemId, @NonNull String path) {
        return new MediaRequest(itemId, path);
    }

    /**
     * The id of the item asked for, such as the user whose flow is wanted.
     */
    @NonNull
    public final String a() {
        return itemId;
    }

    /**
     * The route, such as "__FLOW__" or "__MIXES__/__ARTISTS__".
     */
    @NonNull
    public final String b() {
        return path;
    }
}
