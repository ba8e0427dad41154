package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads podcast episodes by id from the server (episode.get) and tells its listeners, on the main
 * thread, about every episode loaded or load failed; listeners pick the ids they asked for.
 */
public final class TalkEpisodeRepository {
    private final List<TalkEpisodeListener> listeners = new CopyOnWriteArrayList<>();

    public final void addListener(@NonNull TalkEpisodeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(@NonNull TalkEpisodeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Loads the episode. The server sends {"ID", "TITLE", "SHOW_ID", "SHOW_TITLE"}.
     */
    public final void load(@NonNull final String episodeId) {
        ServerCall.read("episode.get", "episode_id", episodeId).subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                TalkEpisode episode = new TalkEpisode(results.optString("ID"), results.optString("TITLE"),
                        results.optString("SHOW_TITLE"), results.optString("SHOW_ID"));
                for (TalkEpisodeListener listener : listeners) {
                    listener.onTalkEpisodeDataLoaded(episodeId, episode);
                }
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                for (TalkEpisodeListener listener : listeners) {
                    listener.onLoadFailed();
                }
            }
        });
    }
}
