package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Radios as one answer of the server gives them, in its order.
 */
public final class RadioList extends ArrayList<Radio> {
    /** The radios of an answer ("data"), each as the app knows it ({@link RadioService#radio}). */
    @NonNull
    static RadioList read(@NonNull JSONObject results) {
        RadioList radios = new RadioList();
        JSONArray data = results.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject json = data.optJSONObject(i);
            Radio radio = AnalyticsContext.get().radioService.radio(json.optString("ID"));
            radio.title = json.optString("TITLE");
            radio.genreId = json.optString("GENRE_ID");
            radio.genre = json.optString("GENRE");
            radio.popularity = json.optInt("POPULARITY");
            radio.affinity = json.optInt("AFFINITY");
            radio.favorite = json.optBoolean("IS_FAVORITE");
            radio.added = json.optInt("ADDED", -1);
            radios.add(radio);
        }
        return radios;
    }
}
