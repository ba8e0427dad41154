package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads an artist's top tracks for the media browser and tells the observers that it holds, on
 * the main thread. Its members keep the one-letter names that its callers use:
 * {@link #a(Observer)} adds an observer, {@link #b(Observer)} removes one, {@link #a(String)}
 * loads and {@link #c(Subscription)} ends an observer handed out.
 */
public final class SubscriptionSink {
    /** How many tracks a load asks for. */
    private static final int COUNT = 50;

    /** Counts the loads: only the answer of the newest one is told, an older one is dropped. */
    private int loads;
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    public final void a(@NonNull Observer observer) {
        observers.add(observer);
    }

    public final void b(@NonNull Observer observer) {
        observers.remove(observer);
    }

    public final void c(@NonNull Subscription subscription) {
        if (subscription instanceof Observer) {
            observers.remove(subscription);
        }
        subscription.dispose();
    }

    /**
     * Loads the artist's top tracks.
     */
    public final void a(@NonNull String artistId) {
        final int load = ++loads;
        ServerCall.read("artist.getTopTracks", "artist_id", artistId, "nb", COUNT, "available", true)
                .subscribe(new Callback2<JSONObject>() {
                    @Override
                    public void accept(JSONObject results) {
                        if (load != loads) {
                            return;
                        }
                        List<TrackModel> tracks = new ArrayList<TrackModel>(ServerTracks.read(results, "data"));
                        for (Observer observer : new ArrayList<>(observers)) {
                            if (!observer.disposed) {
                                observer.a(tracks);
                            }
                        }
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (load != loads) {
                            return;
                        }
                        for (Observer observer : new ArrayList<>(observers)) {
                            if (!observer.disposed) {
                                observer.a();
                            }
                        }
                    }
                });
    }

    /** Counts the playlist loads: only the answer of the newest one is told. */
    private int playlistLoads;
    private final List<ArtistObserver> artistObservers = new CopyOnWriteArrayList<>();

    public final void addListener(@NonNull ArtistObserver observer) {
        artistObservers.add(observer);
    }

    public final void removeListener(@NonNull ArtistObserver observer) {
        artistObservers.remove(observer);
    }

    /** Ends a subscription handed out, whichever kind of observer it is. */
    public final void cancel(@NonNull Subscription subscription) {
        if (subscription instanceof ArtistObserver) {
            artistObservers.remove(subscription);
        }
        c(subscription);
    }

    /**
     * Loads the artist's top playlists; the observers get them with the given type.
     */
    public final void loadTopPlaylists(@NonNull final String artistId, final int type) {
        final int load = ++playlistLoads;
        ServerCall.read("artist.getPlaylists", "artist_id", artistId, "nb", COUNT)
                .subscribe(new Callback2<JSONObject>() {
                    @Override
                    public void accept(JSONObject results) {
                        if (load != playlistLoads) {
                            return;
                        }
                        List<Playlist> playlists = new ParserFactory.PlaylistsParser().apply(results);
                        for (ArtistObserver observer : new ArrayList<>(artistObservers)) {
                            if (!observer.disposed) {
                                observer.onPlaylistsLoaded(artistId, playlists, type);
                            }
                        }
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (load != playlistLoads) {
                            return;
                        }
                        Failure failure = new Failure(RequestError.from(error));
                        for (ArtistObserver observer : new ArrayList<>(artistObservers)) {
                            if (!observer.disposed) {
                                observer.onLoadFailed(artistId, failure);
                            }
                        }
                    }
                });
    }
}
