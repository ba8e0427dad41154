package unnamed;

import android.support.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether the player offers the lyrics of what plays: a track that has them on the server (asked
 * once per track; the player shows the answer when it comes), not a podcast episode or a live
 * stream.
 */
public final class LyricsAvailability {
    /** Whether the server has the lyrics of each track asked about, by the track's id. */
    private final Map<String, Boolean> hasLyrics = new HashMap<>();

    public final boolean isAvailable(@Nullable PlayerItem item) {
        if (item == null || item.isEpisode() || PlayerManager.getInstance().isLive()) {
            return false;
        }
        final String trackId = item.track.getId();
        if (!hasLyrics.containsKey(trackId)) {
            hasLyrics.put(trackId, false);
            // Priority 9, ahead of the lyrics page's load (10), which would take the place of an
            // equal load queued at the same priority.
            new RequestExecutor().execute(new NetworkRequest(9, "track.getLyrics", false, "track_id", trackId) {
                @Override
                protected void onSuccess(JSONObject results) {
                    Schedulers.ui().post(new Runnable() {
                        @Override
                        public void run() {
                            hasLyrics.put(trackId, true);
                            EventBus.getDefault().post(new PlaybackEvent(PlaybackEvent.Type.STATE_CHANGED));
                        }
                    });
                }

                @Override
                protected void onFailure() {
                }
            });
        }
        return hasLyrics.get(trackId);
    }
}
