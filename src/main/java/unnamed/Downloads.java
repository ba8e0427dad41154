package unnamed;

import android.database.MatrixCursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import deezer.android.app.DZMidlet;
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
        /** The local search index's tables of playlists and of albums. */
        public static final int PLAYLISTS = 2;
        public static final int ALBUMS = 4;

        /** The albums kept on the device, in the order kept. */
        private final Map<String, AlbumModel> albums = new LinkedHashMap<String, AlbumModel>();
        /** The playlists kept on the device. */
        private final Map<String, Playlist> playlists = new LinkedHashMap<String, Playlist>();

        /** Keeps the album or playlist on the device, its name in the local search index. */
        public final void download(@NonNull Object item) {
            if (item instanceof Playlist) {
                ((Playlist) item).availableOffline = true;
                synchronized (albums) {
                    playlists.put(((Playlist) item).getId(), (Playlist) item);
                }
                index(PLAYLISTS, ((Playlist) item).getId(), ((Playlist) item).getTitle());
                EVENTS.publish(new HypermediaObject("playlist", ((Playlist) item).getId(), item));
            } else if (item instanceof AlbumModel) {
                ((AlbumModel) item).synced = ((AlbumModel) item).offlineAvailable = true;
                synchronized (albums) {
                    albums.put(((AlbumModel) item).getId(), (AlbumModel) item);
                }
                index(ALBUMS, ((AlbumModel) item).getId(), ((AlbumModel) item).getTitle());
                EVENTS.publish(new HypermediaObject("album", ((AlbumModel) item).getId(), item));
            }
        }

        /** The device no longer keeps the album or playlist. */
        public final void release(@NonNull Object item) {
            if (item instanceof Playlist) {
                ((Playlist) item).availableOffline = false;
                synchronized (albums) {
                    playlists.remove(((Playlist) item).getId());
                }
            } else if (item instanceof AlbumModel) {
                ((AlbumModel) item).synced = ((AlbumModel) item).offlineAvailable = false;
                synchronized (albums) {
                    albums.remove(((AlbumModel) item).getId());
                }
            }
        }

        private static void index(int type, String id, String name) {
            MatrixCursor row = new MatrixCursor(new String[]{"id", "name"});
            row.addRow(new Object[]{id, name});
            SearchIndexHelper index = new SearchIndexHelper(DZMidlet.instance, new AndroidLogger());
            index.addToIndex(new RankedCursor(row, new RankedCursor.ConstantRank()), type);
            row.close();
            index.close();
        }

        /**
         * The kept albums ({@link #ALBUMS}) or playlists ({@link #PLAYLISTS}) whose names have a word
         * starting with each word of the query, as the local search index finds them: what the
         * search finds while the app is offline.
         */
        @NonNull
        public final List<Object> find(@NonNull String query, int type) {
            SearchIndexHelper index = new SearchIndexHelper(DZMidlet.instance, new AndroidLogger());
            List<Object> found = new ArrayList<Object>();
            synchronized (albums) {
                for (String id : index.search(query, 20, type)) {
                    Object item = type == ALBUMS ? albums.get(id) : playlists.get(id);
                    if (item != null) {
                        found.add(item);
                    }
                }
            }
            index.close();
            return found;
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
