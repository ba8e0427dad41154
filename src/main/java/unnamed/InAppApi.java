package unnamed;

import org.json.JSONObject;

import java.util.List;

/**
 * What a web app may ask of the app through its script objects ({@code JSDeezerObject}): control
 * the player, play and open content, read and change the user's favourites and friends, download.
 */
public interface InAppApi {
    void play();

    void pause();

    void next();

    void previous();

    void stop();

    void setMuted(int muted);

    void setRepeatMode(int repeat);

    void setVolume(double volume);

    void reorderTracks(List<String> trackIds);

    void playTrackList(List<Track> tracks, String playId, int index, boolean isPlaying);

    void playTracks(String joinedTrackIds, String playlistType, int index, int position, boolean canPlay, boolean force);

    void playAlbum(String albumId, String playId, int index, int position, boolean isPlaying, boolean force);

    void playPlaylist(String playlistId, String playId, int index, int position, boolean isPlaying, boolean force);

    void playRadio(String radioId, String type);

    void openTrack(String[] trackIds);

    void openAlbum(String albumId);

    void openArtist(String artistId);

    void openPlaylist(String playlistId);

    void openApp(String appId);

    void addFavoriteAlbum(String albumId);

    void removeFavoriteAlbum(String albumId);

    void addFavoritePlaylist(String playlistId);

    void removeFavoritePlaylist(String playlistId);

    void addFavoriteArtist(String artistId);

    void removeFavoriteArtist(String artistId);

    void addFavoriteApp(String appId);

    void addFriend(String userId);

    void removeFriend(String userId);

    void askFavorites(JSONObject json);

    void downloadAlbum(String albumId);

    void downloadPlaylist(String playlistId);

    /** An offers request: the paywall, a link of the app or a web page (see {@link OfferActionHandler}). */
    void handleDeepLink(String source, String type, String link);
}
