package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Function;

/**
 * Loads radios from the server: a radio's title, whether it is a favourite of the user and the
 * tracks it plays. It keeps one instance of each radio, so a load changes what every page shows.
 */
public final class RadioService {
    private final Map<String, Radio> radios = new HashMap<>();

    /** The radio with the id; only its id is known until it loads ({@link #loadStation}). */
    @NonNull
    public final synchronized Radio radio(@NonNull String radioId) {
        Radio radio = radios.get(radioId);
        if (radio == null) {
            radio = new Radio(radioId, "", false);
            radios.put(radioId, radio);
        }
        return radio;
    }

    /** The radio with the tracks it plays (each load asks the server). */
    @NonNull
    public final EventStream<StationLoadResult> loadStation(@NonNull final String radioId) {
        return ServerCall.stream("content.get", "type", "radio", "id", radioId, "owner_id", AppConfig.getUserId())
                .map(new Function<JSONObject, StationLoadResult>() {
                    @Override
                    public StationLoadResult apply(JSONObject results) {
                        Radio radio = radio(radioId);
                        radio.title = results.optString("TITLE");
                        radio.favorite = results.optBoolean("IS_FAVORITE");
                        return new StationLoadResult(radio, new TrackListCursor(ServerTracks.read(results, "TRACKS")));
                    }
                });
    }

    /** Makes the radio a favourite of the user, or no longer one. */
    @NonNull
    public final EventStream<JSONObject> setFavorite(@NonNull Radio radio, boolean favorite) {
        return ServerCall.stream(favorite ? "user.addRadio" : "user.removeRadio", "radio_id", radio.id);
    }
}
