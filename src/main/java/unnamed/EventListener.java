package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * Hears the answers of the playlist searches of a {@link ChannelRepository}: the playlists found
 * for a search ({@link #e}) or the failure of one ({@link #g}). A listener overrides the calls it
 * wants. Listening is a {@link Subscription}: disposing it stops it.
 */
public abstract class EventListener implements Subscription {
    /**
     * The repository the listener was added to; null while it listens to none. (Not named
     * "repository": the listeners that handlers make inside themselves read their handler's.)
     */
    @Nullable
    ChannelRepository listenedTo;

    /**
     * The playlists found for the search, at most as many as it asked for.
     */
    public void e(@NonNull Settings settings, List<Playlist> playlists) {
    }

    /**
     * A search failed; the content says how (its code and the server's message).
     */
    public void g(Content content) {
    }

    @Override
    public void dispose() {
        ChannelRepository current = listenedTo;
        if (current != null) {
            current.b(this);
        }
    }
}
