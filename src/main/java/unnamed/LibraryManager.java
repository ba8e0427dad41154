package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.functions.Function;

/**
 * The albums of the user's library: loads an album as the user sees it (in the library or not)
 * and adds albums to the library on the server.
 */
public final class LibraryManager {
    private final List<LibraryListenerAdapter> listeners = new CopyOnWriteArrayList<LibraryListenerAdapter>();
    private final List<AlbumEvents> albumListeners = new CopyOnWriteArrayList<AlbumEvents>();
    /** The albums the app shows, one instance each, so that a load changes what every page shows. */
    private final Map<String, AlbumModel> albums = new HashMap<String, AlbumModel>();

    /**
     * The album with the id; empty until it is loaded ({@link #observeAlbum}).
     */
    @NonNull
    public final synchronized AlbumModel album(@NonNull String albumId) {
        AlbumModel album = albums.get(albumId);
        if (album == null) {
            album = new AlbumModel();
            album.id = albumId;
            albums.put(albumId, album);
        }
        return album;
    }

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
                        return read(results, album(albumId));
                    }
                });
    }

    /** The album as the server's answer tells it. */
    @NonNull
    static AlbumModel read(@NonNull JSONObject results, @NonNull AlbumModel album) {
        album.title = results.optString("TITLE");
        album.artistName = results.optString("ARTIST");
        album.favorite = results.optBoolean("IS_FAVORITE");
        ArtistModel artist = new ArtistModel();
        artist.id = results.optString("ARTIST_ID");
        artist.name = album.artistName;
        album.artist = artist;
        List<Track> tracks = ServerTracks.read(results, "TRACKS");
        synchronized (album.tracks) {
            album.tracks.clear();
            album.tracks.addAll(tracks);
        }
        return album;
    }

    /**
     * Adds the album to the user's library on the server.
     */
    public final void addAlbum(@NonNull UserSession user, @NonNull String albumId) {
        ServerCall.write("user.addAlbum", "album_id", albumId).subscribe(new Callback2<JSONObject>() {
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

    public final void addListener(@NonNull AlbumEvents listener) {
        albumListeners.add(listener);
    }

    public final void removeListener(@NonNull AlbumEvents listener) {
        albumListeners.remove(listener);
    }

    /**
     * Adds the album to the user's library, or removes it when it is there; the listeners hear
     * the change once the server took it.
     */
    public final void toggleAlbum(@NonNull final AlbumModel album) {
        final boolean add = !album.isFavorite();
        ServerCall.write(add ? "user.addAlbum" : "user.removeAlbum", "album_id", album.getId())
                .subscribe(new Callback2<JSONObject>() {
                    @Override
                    public void accept(JSONObject results) {
                        album.favorite = add;
                        for (LibraryListenerAdapter listener : listeners) {
                            if (add) {
                                listener.onAlbumStarted(album);
                            } else {
                                listener.onAlbumStopped(album);
                            }
                        }
                        for (AlbumEvents listener : albumListeners) {
                            if (add) {
                                listener.onAlbumChanged(album);
                            } else {
                                listener.onAlbumRemoved(album);
                            }
                        }
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        ErrorReporter.log("album not changed: " + error);
                    }
                });
    }
}
