package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.List;

/**
 * Makes the reader of the server's playlist lists ({@link ParserFactory.PlaylistsParser}) as a
 * step of the lists' streams.
 */
public final class JsonParser {
    @NonNull
    public final PlaylistsStep create() {
        return new PlaylistsStep();
    }

    /** Reads a "data" array of playlist summaries. */
    public static final class PlaylistsStep implements fnu<JSONObject, List<Playlist>> {
        @Override
        public List<Playlist> a(JSONObject answer) {
            return convert(answer);
        }

        @NonNull
        public final List<Playlist> convert(@NonNull JSONObject answer) {
            return new ParserFactory().playlists().apply(answer);
        }
    }
}
