package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Loads podcast shows with their episodes from the server, and tells its listeners, on the main
 * thread, each show it loads.
 */
public final class ShowRepository {
    private final List<ShowListener> listeners = new CopyOnWriteArrayList<ShowListener>();
    /** The shows the app shows, one instance each, so that a load changes what every page shows. */
    private final Map<String, Episode> shows = new HashMap<String, Episode>();

    /** The show with the id; only its id is known until it is loaded ({@link #load}). */
    @NonNull
    public final synchronized Episode show(@NonNull String showId) {
        Episode show = shows.get(showId);
        if (show == null) {
            show = new Episode();
            show.id = showId;
            shows.put(showId, show);
        }
        return show;
    }

    public final void addListener(@NonNull ShowListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(@NonNull ShowListener listener) {
        listeners.remove(listener);
    }

    /**
     * The show with its episodes, newest first (each load asks the server, so a refresh does
     * too).
     */
    @NonNull
    public final EventStream<Episode> load(@NonNull final String showId, boolean refresh) {
        return ServerCall.stream("content.get", "type", "podcast", "id", showId, "owner_id", AppConfig.getUserId())
                .map(new Function<JSONObject, Episode>() {
                    @Override
                    public Episode apply(JSONObject results) {
                        return read(results, show(showId));
                    }
                })
                .peek(new Consumer<Episode>() {
                    @Override
                    public void accept(final Episode show) {
                        UiSchedulers.main().scheduleDirect(new Runnable() {
                            @Override
                            public void run() {
                                for (ShowListener listener : listeners) {
                                    listener.onShowLoaded(show);
                                }
                            }
                        });
                    }
                });
    }

    /** The show as the server's answer tells it. */
    @NonNull
    static Episode read(@NonNull JSONObject results, @NonNull Episode show) {
        show.title = results.optString("TITLE");
        show.description = results.optString("DESCRIPTION");
        show.subscribed = results.optBoolean("IS_SUBSCRIBED");
        show.episodes.clear();
        JSONArray episodes = results.optJSONArray("EPISODES");
        for (int i = 0; episodes != null && i < episodes.length(); i++) {
            JSONObject json = episodes.optJSONObject(i);
            Episode episode = new Episode();
            episode.id = json.optString("ID");
            episode.title = json.optString("TITLE");
            episode.subtitle = show.title;
            episode.showId = show.id;
            show.episodes.add(EpisodeTrack.of(episode));
        }
        show.episodeCount = show.episodes.size();
        return show;
    }
}
