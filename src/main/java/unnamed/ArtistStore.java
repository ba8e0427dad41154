package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads artists' top tracks from the server and tells its listeners, on the main thread.
 */
public final class ArtistStore {
    /** Counts the loads: only the answer of the newest one is told, an older one is dropped. */
    private int loads;
    private final List<TrackObserver> listeners = new CopyOnWriteArrayList<>();

    public final void addListener(@NonNull TrackObserver listener) {
        listeners.add(listener);
    }

    /**
     * Stops telling the listener (a subscription handed out for it) anything.
     */
    public final void cancel(@NonNull Subscription subscription) {
        if (subscription instanceof TrackObserver) {
            listeners.remove(subscription);
        }
        subscription.dispose();
    }

    /**
     * Loads at most count of the artist's top tracks; with available only those that can be
     * played.
     */
    public final void loadTracks(@NonNull final String artistId, int count, boolean available) {
        final int load = ++loads;
        ServerCall.read("artist.getTopTracks", "artist_id", artistId, "nb", count, "available", available)
                .subscribe(new Callback2<JSONObject>() {
                    @Override
                    public void accept(JSONObject results) {
                        if (load != loads) {
                            return;
                        }
                        List<Track> tracks = ServerTracks.read(results, "data");
                        for (TrackObserver listener : new ArrayList<>(listeners)) {
                            if (!listener.disposed) {
                                listener.onTracksLoaded(artistId, tracks);
                            }
                        }
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (load != loads) {
                            return;
                        }
                        for (TrackObserver listener : new ArrayList<>(listeners)) {
                            if (!listener.disposed) {
                                listener.onLoadFailed();
                            }
                        }
                    }
                });
    }
}
