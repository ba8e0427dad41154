/*
 * Sends one server read per load call, choosing the method by kind, and hands the parsed track
 * list or the mapped error to every registered listener, along with the profile id. Listeners sit
 * in a copy-on-write list, so they may be added or removed from another thread, or from inside a
 * callback, without disturbing a delivery in progress.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads a profile's tracks from the server and tells its listeners, on the main thread: kind 2
 * the favourite tracks (user.getTracks), kind 4 the tracks played lately (user.getHistory). The
 * top bit of a kind marks a load that is not a refresh.
 */
public final class ContainerRegistry {
    private static final int KIND_FAVORITES = 2;
    private final List<ContainerListener> listeners = new CopyOnWriteArrayList<>();

    public final void addListener(@NonNull ContainerListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(@NonNull ContainerListener listener) {
        listeners.remove(listener);
    }

    public final void load(@NonNull final String profileId, int type) {
        // Masking off the top bit makes a kind that carries the not-a-refresh flag count the same
        // as the plain one: 0x80000002 and 2 both read favourites, and every other kind, such as
        // 4, reads the history.
        final boolean favorites = (type & 0x7fffffff) == KIND_FAVORITES;
        ServerCall.read(favorites ? "user.getTracks" : "user.getHistory", "owner_id", profileId)
                .subscribe(new Callback2<JSONObject>() {
                    @Override
                    public void accept(JSONObject results) {
                        List<Track> tracks = ServerTracks.read(results, "data");
                        for (ContainerListener listener : listeners) {
                            if (favorites) {
                                listener.onTracksLoaded(profileId, tracks);
                            } else {
                                listener.onTracksUpdated(profileId, tracks);
                            }
                        }
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // A failure goes to the error callback paired with the same kind, so a
                        // listener tells a failed favourites load from a failed history load.
                        for (ContainerListener listener : listeners) {
                            if (favorites) {
                                listener.onItemChanged(profileId, ErrorMapper.map(error));
                            } else {
                                listener.onItemUpdated(profileId, ErrorMapper.map(error));
                            }
                        }
                    }
                });
    }
}
