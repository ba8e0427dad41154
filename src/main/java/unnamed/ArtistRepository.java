package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Subscriber;

/**
 * Loads artists from the server and tells its observers, on the main thread, each time one is
 * loaded.
 */
public final class ArtistRepository {
    private final List<ArtistObserverAdapter> observers = new CopyOnWriteArrayList<ArtistObserverAdapter>();

    public final void addArtistObserver(ArtistObserverAdapter observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public final void removeArtistObserver(ArtistObserverAdapter observer) {
        observers.remove(observer);
    }

    /**
     * Loads the artist; a failed load is tried again up to retries times, then tells nobody. With
     * refresh the server is asked even when a cached answer exists.
     */
    public final void loadArtist(final String id, final int retries, final boolean refresh) {
        ApiRequest.Builder builder = new ApiRequest.Builder();
        builder.type = "artist";
        builder.id = id;
        builder.userId = AppConfig.getUserId();
        builder.policy = refresh ? ListOperations.Policy.NETWORK : ListOperations.Policy.CACHE_FIRST;
        new ApiService().load(builder.build()).subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject results) {
                final ArtistModel artist = new ArtistModel();
                artist.id = results.optString("ID", id);
                artist.name = results.optString("TITLE");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (ArtistObserverAdapter observer : observers) {
                            observer.onArtistUpdated(artist);
                        }
                    }
                });
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {
                if (retries > 0) {
                    loadArtist(id, retries - 1, refresh);
                } else {
                    ErrorReporter.log("artist load failed: " + error);
                }
            }
        });
    }

    /**
     * The artist's albums, newest first, at most count of them (each load asks the server, so a
     * refresh does too).
     */
    @NonNull
    public final EventStream<AlbumsResponse> getRelatedAlbums(@NonNull String artistId, int count, boolean refresh) {
        return ServerCall.stream("artist.getAlbums", "artist_id", artistId, "nb", count)
                .map(new io.reactivex.functions.Function<JSONObject, AlbumsResponse>() {
                    @Override
                    public AlbumsResponse apply(JSONObject results) {
                        List<AlbumItem> items = new ArrayList<AlbumItem>();
                        JSONArray data = results.optJSONArray("data");
                        for (int i = 0; data != null && i < data.length(); i++) {
                            JSONObject album = data.optJSONObject(i);
                            items.add(new AlbumItem(album.optString("ID"), album.optString("TITLE"), album.optString("ARTIST")));
                        }
                        return new AlbumsResponse(new AlbumList(items));
                    }
                });
    }

    /** An answer of albums ({@link #getRelatedAlbums}). */
    public static final class AlbumsResponse {
        @NonNull
        public final AlbumList content;

        AlbumsResponse(@NonNull AlbumList content) {
            this.content = content;
        }
    }

    /** Albums as the rows of a list; the items may be replaced (such as by a part of them). */
    public static final class AlbumList extends java.util.AbstractList<MediaItem> {
        @NonNull
        public List<AlbumItem> items;

        AlbumList(@NonNull List<AlbumItem> items) {
            this.items = items;
        }

        @Override
        public MediaItem get(int index) {
            return items.get(index);
        }

        @Override
        public int size() {
            return items.size();
        }
    }
}
