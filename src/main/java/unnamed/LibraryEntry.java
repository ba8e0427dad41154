package unnamed;

import android.support.annotation.Nullable;

/**
 * One entry of a user's library: its kind and the server's data for it (a PlaylistEntity,
 * ArtistEntity or AlbumEntity; none for the flow).
 */
public final class LibraryEntry {
    public enum Type {
        FLOW, PLAYLIST, ARTIST, ALBUM
    }

    public final Type type;
    @Nullable
    public final Object item;

    LibraryEntry(Type type, @Nullable Object item) {
        this.type = type;
        this.item = item;
    }
}
