package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Reads a playlist with its tracks from the server's answer for it, into the app's one instance
 * of the playlist ({@link PlaylistStore}). The playlist keeps the id it was asked for, whatever the
 * answer says.
 */
public final class PlaylistResponseMapper {
    @NonNull
    private final String playlistId;

    public PlaylistResponseMapper(@NonNull String playlistId) {
        this.playlistId = playlistId;
    }

    @NonNull
    public final Playlist a(@NonNull Response response) {
        JSONObject results = response.results;
        Playlist playlist = AnalyticsContext.get().playlists.playlist(playlistId);
        playlist.tracks.clear();
        playlist.setTitle(results.optString("TITLE"));
        playlist.coverUrl = results.optString("PICTURE", null);
        playlist.tracks.addAll(ServerTracks.read(results, "TRACKS"));
        playlist.trackCount = results.optInt("NB_TRACKS", playlist.tracks.size());
        playlist.ownerId = results.optString("OWNER_ID", null);
        playlist.owned = playlist.ownerId != null && playlist.ownerId.equals(AppConfig.getUserId());
        playlist.isPublic = results.optBoolean("IS_PUBLIC", true);
        playlist.description = results.optString("DESCRIPTION", null);
        playlist.lovedTracks = results.optBoolean("IS_FAVORITES");
        return playlist;
    }
}
