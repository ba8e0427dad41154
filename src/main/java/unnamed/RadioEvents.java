package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.functions.Consumer;

/**
 * What the user changes of a radio: its discovery setting, after which its tracks load again,
 * and whether it is a favourite. Listeners ({@link StationEvents}) hear, on the main thread, of
 * the tracks loaded again.
 */
public final class RadioEvents {
    private final List<StationEvents> listeners = new CopyOnWriteArrayList<>();
    @NonNull
    private final RadioService service;

    public RadioEvents(@NonNull RadioService service) {
        this.service = service;
    }

    public final void addListener(@NonNull StationEvents listener) {
        listeners.add(listener);
    }

    public final void removeListener(@NonNull StationEvents listener) {
        listeners.remove(listener);
    }

    /**
     * The user picked how much of what the radio plays should be new to them (the rate): the
     * radio's tracks load again.
     */
    public final void recordDiscovery(@NonNull final Radio radio, @NonNull PlayScope scope, @NonNull String rate) {
        service.loadStation(radio.id)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new Consumer<StationLoadResult>() {
                    @Override
                    public void accept(StationLoadResult result) {
                        for (StationEvents listener : listeners) {
                            listener.onStationLoaded(result.station, result.tracks);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        for (StationEvents listener : listeners) {
                            listener.onStationError(radio);
                        }
                    }
                });
    }

    /** Makes the radio a favourite of the user, or no longer one, on the server too. */
    public final void setFavorite(@NonNull final Radio radio, final boolean favorite) {
        radio.favorite = favorite;
        service.setFavorite(radio, favorite).subscribe(new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject kept) {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                ErrorReporter.report(error);
            }
        });
    }
}
