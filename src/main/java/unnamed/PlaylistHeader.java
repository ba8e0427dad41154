package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The head of a playlist's list: the playlist, who made it, its title and how many tracks it has.
 */
public final class PlaylistHeader {
    @NonNull
    public final Playlist playlist;
    @Nullable
    public final String owner;
    @Nullable
    public final CharSequence title;
    public final int count;

    public PlaylistHeader(@NonNull Playlist playlist, @Nullable String owner, @Nullable CharSequence title, int count) {
        this.playlist = playlist;
        this.owner = owner;
        this.title = title;
        this.count = count;
    }
}
