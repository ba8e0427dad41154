package unnamed;

import android.support.annotation.NonNull;

import io.reactivex.functions.Function;

/**
 * Reads a playlist with its tracks from the server's answer for it, as a stream's step
 * ({@link PlaylistResponseMapper}).
 */
final class PlaylistParser implements Function<Response, Playlist> {
    @NonNull
    private final String playlistId;

    PlaylistParser(@NonNull String playlistId) {
        this.playlistId = playlistId;
    }

    @Override
    public Playlist apply(Response response) {
        return new PlaylistResponseMapper(playlistId).a(response);
    }
}
