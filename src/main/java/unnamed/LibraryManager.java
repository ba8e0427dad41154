package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.functions.Function;

/**
 * The albums of the user's library: loads an album as the user sees it (in the library or not)
 * and adds albums to the library on the server.
 */
public final class LibraryManager {
    private final List<LibraryListenerAdapter> listeners = new CopyOnWriteArrayList<LibraryListenerAdapter>();

    public final void addListener(@NonNull LibraryListenerAdapter listener) {
        listeners.add(listener);
    }

    public final void removeListener(@NonNull LibraryListenerAdapter listener) {
        listeners.remove(listener);
    }

    /**
     * The album with its artist and tracks, as the user sees it (each load asks the server, so a
     * refresh does too).
     */
    @NonNull
    public final EventStream<AlbumModel> observeAlbum(@NonNull String userId, @NonNull final String albumId, boolean refresh) {
        return ServerCall.stream("content.get", "type", "album", "id", albumId, "owner_id", userId)
                .map(new Function<JSONObject, AlbumModel>() {
                    @Override
                    public AlbumModel apply(JSONObject results) {
                        return read(results, albumId);
                    }
                });
    }

    /** The album of the server's answer. */
    @NonNull
    static AlbumModel read(@NonNull JSONObject results, @NonNull String albumId) {
        AlbumModel album = new AlbumModel();
        album.id = results.optString("ID", albumId);
        album.title = results.optString("TITLE");
        album.artistName = results.optString("ARTIST");
        album.favorite = results.optBoolean("IS_FAVORITE");
        ArtistModel artist = new ArtistModel();
        artist.id = results.optString("ARTIST_ID");
        artist.name = album.artistName;
        album.artist = artist;
        album.tracks.addAll(ServerTracks.read(results, "TRACKS"));
        return album;
    }

    /**
     * Adds the album to the user's library on the server.
     */
    public final void addAlbum(@NonNull UserSession user, @NonNull String albumId) {
        ServerCall.write("user.addAlbum", "user_id", user.getId(), "album_id", albumId).subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                ErrorReporter.log("album not added: " + error);
            }
        });
    }
}
