package unnamed;

import android.support.annotation.NonNull;

/**
 * Reads the playlist of the server's answer, with its tracks ({@link PlaylistResponseMapper}).
 */
public final class PlaylistMapper implements Mapper<Response, Playlist> {
    @NonNull
    private final PlaylistResponseMapper mapper;

    public PlaylistMapper(@NonNull String playlistId) {
        this.mapper = new PlaylistResponseMapper(playlistId);
    }

    @Override
    public Playlist apply(Response response) {
        return mapper.a(response);
    }
}
