package unnamed;

import org.json.JSONObject;

/**
 * Reads an artist of the server's answer ({"ID", "TITLE"}: the artist's name).
 */
public final class ArtistMapper implements Mapper<JSONObject, ArtistModel> {
    @Override
    public ArtistModel apply(JSONObject results) {
        ArtistModel artist = new ArtistModel();
        artist.id = results.optString("ID");
        artist.name = results.optString("TITLE");
        return artist;
    }
}
