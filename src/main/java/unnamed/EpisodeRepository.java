package unnamed;

import android.support.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The episodes that the app has loaded, by id.
 */
public final class EpisodeRepository {
    private static final Map<String, Episode> EPISODES = new ConcurrentHashMap<String, Episode>();

    EpisodeRepository() {
    }

    /**
     * The list of episodes of the id (a show's episodes, content.get), with its entries in the
     * show's order. Emits once.
     *
     * @param online ask the server, not a kept answer (this build keeps none)
     */
    public final fms<Episode> getEpisodes(final String id, boolean online) {
        return ServerCall.fetch("content.get", "type", "podcast", "id", id).d(new fnu<JSONObject, Episode>() {
            @Override
            public Episode a(JSONObject results) {
                Episode list = new Episode();
                list.id = id;
                list.title = results.optString("TITLE");
                JSONArray episodes = results.optJSONArray("EPISODES");
                for (int i = 0; episodes != null && i < episodes.length(); i++) {
                    JSONObject episode = episodes.optJSONObject(i);
                    list.entries.add(new EpisodeEntry(episode.optString("ID"), episode.optString("TITLE"), list.title));
                }
                list.episodeCount = list.entries.size();
                return list;
            }
        });
    }

    /**
     * The loaded episode with the id, or null when none was loaded.
     */
    @Nullable
    public static Episode findEpisode(String episodeId) {
        return episodeId == null ? null : EPISODES.get(episodeId);
    }
}
