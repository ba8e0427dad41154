package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * What a media browser client (car or watch) asked for: an item under one of the browse routes,
 * reached from a root of the browse tree. Its media id ({@link #mediaId}) names all three, so the
 * request can be made again from the id that the client sends back.
 */
public final class MediaRequest {
    /** Separates the root, the route and the item in a media id. */
    private static final String SEPARATOR = "|";

    @NonNull
    private final String root;
    @NonNull
    private final String itemId;
    @NonNull
    private final String path;
    /** The id that the browser client knows the item by. */
    @NonNull
    public final String mediaId;
    /** The same as {@link #mediaId}. */
    @NonNull
    public final String a;

    MediaRequest(@NonNull String itemId, @NonNull String path) {
        this("", itemId, path);
    }

    private MediaRequest(@NonNull String root, @NonNull String itemId, @NonNull String path) {
        this.root = root;
        this.itemId = itemId;
        this.path = path;
        this.mediaId = root + SEPARATOR + path + SEPARATOR + itemId;
        this.a = mediaId;
    }

    /**
     * A request for the item under the route (see {@link #b()}).
     */
    @NonNull
    public static MediaRequest a(@NonNull String itemId, @NonNull String path) {
        return new MediaRequest(itemId, path);
    }

    /**
     * A request for the item (none: the route itself) under the route made of the path's parts,
     * from the root.
     */
    @NonNull
    public static MediaRequest of(@NonNull String root, @Nullable String itemId, @NonNull String[] path) {
        return new MediaRequest(root, itemId == null ? "" : itemId, TextUtils.join("/", path));
    }

    /** The same as {@link #of}. */
    @NonNull
    public static MediaRequest a(@NonNull String root, @Nullable String itemId, String... path) {
        return of(root, itemId, path);
    }

    /**
     * The request that a media id names; null when the id is not one of this app's.
     */
    @Nullable
    public static MediaRequest fromMediaId(@Nullable String mediaId) {
        if (mediaId == null) {
            return null;
        }
        String[] parts = mediaId.split("\\" + SEPARATOR, -1);
        return parts.length == 3 ? new MediaRequest(parts[0], parts[2], parts[1]) : null;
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

    /** The same as {@link #a()}. */
    @NonNull
    public final String getItemId() {
        return itemId;
    }

    /** The same as {@link #b()}. */
    @NonNull
    public final String getPath() {
        return path;
    }

    /** The root of the browse tree that the request was made under. */
    @NonNull
    public final String getRoot() {
        return root;
    }
}
