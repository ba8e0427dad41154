package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's access to the artists the signed-in user follows, which its paged lists offer as
 * filters. An answer reaches the screen only while the screen is started: one that comes while it
 * is stopped waits for its next start.
 */
public final class Repository {
    private boolean started;
    private final List<Runnable> waiting = new ArrayList<>();

    Repository() {
    }

    public final void start() {
        started = true;
        List<Runnable> deliveries = new ArrayList<>(waiting);
        waiting.clear();
        for (Runnable delivery : deliveries) {
            delivery.run();
        }
    }

    public final void stop() {
        started = false;
    }

    /**
     * Asks the server for the artists; the list or the failure goes to the binder.
     */
    public final void attach(@NonNull final RequestBinder<?, List<Artist>> binder) {
        ServerCall.read("user.getArtists").subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                final List<Artist> artists = new ArrayList<>();
                JSONArray data = results.optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    artists.add(Artist.fromJson(data.optJSONObject(i)));
                }
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        binder.deliverResult(artists);
                    }
                });
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                final RequestError requestError = RequestError.from(error);
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        binder.deliverError(requestError);
                    }
                });
            }
        });
    }

    /**
     * Asks the server for the artists the signed-in user follows, for a caller that is not a
     * screen: the answer goes to the callback as soon as it comes.
     */
    public final void a(@NonNull final DataLoader.Callback<List<Artist>> callback) {
        ServerCall.read("user.getArtists").subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                List<Artist> artists = new ArrayList<>();
                JSONArray data = results.optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    artists.add(Artist.fromJson(data.optJSONObject(i)));
                }
                callback.a(artists);
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                callback.a(RequestError.from(error));
            }
        });
    }

    /**
     * Asks the server for the artists the signed-in user follows, for a caller that is not a
     * screen: the list or the failure goes to the listener as soon as it comes.
     */
    public final void load(@NonNull final ApiCall.Listener<List<Artist>> listener) {
        a(new DataLoader.Callback<List<Artist>>() {
            @Override
            public void a(@NonNull List<Artist> artists) {
                listener.onSuccess(artists);
            }

            @Override
            public void a(@NonNull RequestError error) {
                listener.onError(error);
            }
        });
    }

    private void deliver(Runnable delivery) {
        if (started) {
            delivery.run();
        } else {
            waiting.add(delivery);
        }
    }
}
