package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * The downloads of the app: marks what the user asked to keep on the device. The files themselves
 * come with the offline cache.
 */
public final class Downloads {
    private static final DownloadEvents EVENTS = new DownloadEvents();
    private static final Manager MANAGER = new Manager();

    public Manager getManager() {
        return MANAGER;
    }

    /** The changes of what is kept on the device. */
    public DownloadEvents events() {
        return EVENTS;
    }

    public static final class Manager {
        /** The albums kept on the device, in the order kept. */
        private final Map<String, AlbumModel> albums = new LinkedHashMap<String, AlbumModel>();

        /** Keeps the album or playlist on the device. */
        public final void download(@NonNull Object item) {
            if (item instanceof Playlist) {
                ((Playlist) item).availableOffline = true;
                EVENTS.publish(new HypermediaObject("playlist", ((Playlist) item).getId(), item));
            } else if (item instanceof AlbumModel) {
                ((AlbumModel) item).synced = true;
                synchronized (albums) {
                    albums.put(((AlbumModel) item).getId(), (AlbumModel) item);
                }
                EVENTS.publish(new HypermediaObject("album", ((AlbumModel) item).getId(), item));
            }
        }
    
        /** The artists of the albums kept on the device, each once, in the order kept. */
        @NonNull
        public final EventStream<List<Artist>> load(boolean refresh) {
            return new EventStream<List<Artist>>(Observable.fromCallable(new Callable<List<Artist>>() {
                @Override
                public List<Artist> call() {
                    Map<String, Artist> artists = new LinkedHashMap<String, Artist>();
                    for (AlbumModel album : kept()) {
                        if (album.artist != null && !artists.containsKey(album.artist.id)) {
                            artists.put(album.artist.id, new Artist(album.artist.id, album.artist.name));
                        }
                    }
                    return new ArrayList<Artist>(artists.values());
                }
            }));
        }

        /** A page of the kept albums of the artist: up to count of them, from offset on. */
        @NonNull
        public final EventStream<ItemPage<AlbumModel>> loadAlbums(@Nullable final String artistId, final int offset,
                                                                  final int count, @NonNull RequestOptions options) {
            return new EventStream<ItemPage<AlbumModel>>(Observable.fromCallable(new Callable<ItemPage<AlbumModel>>() {
                @Override
                public ItemPage<AlbumModel> call() {
                    List<AlbumModel> page = new ArrayList<AlbumModel>();
                    int index = 0;
                    for (AlbumModel album : kept()) {
                        if (album.artist != null && TextUtils.equals(artistId, album.artist.id)
                                && index++ >= offset && page.size() < count) {
                            page.add(album);
                        }
                    }
                    return new ItemPage<AlbumModel>(page);
                }
            }));
        }

        @NonNull
        private List<AlbumModel> kept() {
            synchronized (albums) {
                return new ArrayList<AlbumModel>(albums.values());
            }
        }
    }
}
