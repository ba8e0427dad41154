package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * What a request that adds tracks to a playlist carries and does once the server took it: the
 * order of the tracks, the tracks the playlist now holds, the pages told that it changed.
 */
public final class Playlists {
    private Playlists() {
    }

    /** The playlist's own order: the tracks go where the playlist puts new ones (0). */
    public static int defaultSortOrder() {
        return 0;
    }

    /** The order of the tracks to add: their ids, comma-separated. */
    @NonNull
    public static String trackOrder(@NonNull List<Track> tracks) {
        StringBuilder ids = new StringBuilder();
        for (Track track : tracks) {
            ids.append(ids.length() == 0 ? "" : ",").append(track.getId());
        }
        return ids.toString();
    }

    /** The app's one instance of the playlist with the id ({@link PlaylistStore}). */
    @NonNull
    public static Playlist find(@NonNull String playlistId) {
        return AnalyticsContext.get().playlists.playlist(playlistId);
    }

    /** Once the server added tracks ("ADDED", their ids): the playlist holds them. */
    @NonNull
    public static Callback2<JSONObject> onAdd(@NonNull final List<Track> tracks) {
        return new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject answer) {
                Playlist playlist = find(answer.optString("ID"));
                for (Track track : pick(tracks, answer.optJSONArray("ADDED"))) {
                    if (!playlist.tracks.contains(track)) {
                        playlist.tracks.add(track);
                    }
                }
                playlist.trackCount = answer.optInt("NB_TRACKS", playlist.trackCount);
            }
        };
    }

    /** Once the server refused tracks it held already ("REFUSED"): the playlist holds each once. */
    @NonNull
    public static Callback2<JSONObject> onRemove(@NonNull final List<Track> tracks) {
        return new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject answer) {
                Playlist playlist = find(answer.optString("ID"));
                for (Track track : pick(tracks, answer.optJSONArray("REFUSED"))) {
                    int first = playlist.tracks.indexOf(track);
                    if (first >= 0 && playlist.tracks.lastIndexOf(track) != first) {
                        playlist.tracks.remove(playlist.tracks.lastIndexOf(track));
                    }
                }
            }
        };
    }

    /** Once the server took the request: the pages that show the playlist hear that it changed. */
    @NonNull
    public static Callback2<JSONObject> onUpdate(@NonNull final List<Track> tracks) {
        return new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject answer) {
                if (!tracks.isEmpty()) {
                    AnalyticsContext.get().lifecycle.notifyChanged(find(answer.optString("ID")));
                }
            }
        };
    }

    /** The tracks whose ids the array has. */
    @NonNull
    private static List<Track> pick(@NonNull List<Track> tracks, JSONArray ids) {
        List<Track> picked = new java.util.ArrayList<>();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            for (Track track : tracks) {
                if (track.getId().equals(ids.optString(i))) {
                    picked.add(track);
                }
            }
        }
        return picked;
    }
}
