package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Hears what the searches of the {@link ChannelRepository} found, by kind of result, and their
 * failures (the content says how a search failed: its code and the server's message).
 */
public interface SearchResultListener {
    void onTrackResults(@NonNull SearchOptions settings, List<Track> tracks);

    void onArtistResults(@NonNull SearchOptions settings, List<ArtistModel> artists);

    void onArtistError(Content content);

    void onAlbumResults(@NonNull SearchOptions settings, List<AlbumModel> albums);

    void onAlbumError(Content content);

    void onPlaylistResults(@NonNull SearchOptions settings, List<Playlist> playlists);

    void onPlaylistError(Content content);

    void onEpisodeResults(@NonNull SearchOptions settings, List<Episode> episodes);

    void onSearchError(Content content);
}
