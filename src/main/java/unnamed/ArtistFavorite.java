package unnamed;

import org.json.JSONObject;

/**
 * A fan event: a user became a fan of an artist (action ARTIST_FAN).
 */
public final class ArtistFavorite extends FanEvent {
    private String artistId = "";
    private String artistName = "";
    private String artistPicture = "";

    public final String getArtistId() {
        return artistId;
    }

    /** The same sentence as a playlist fan event's, about the artist. */
    public final String getMessage() {
        return userName + " a ajout\u00E9 l'artiste " + artistName + " \u00E0 ses favoris.";
    }

    @Override
    protected final void parseDetails(JSONObject json) {
        artistId = json.optString("ART_ID");
        artistName = json.optString("ART_NAME");
        artistPicture = json.optString("ART_PICTURE");
    }
}
