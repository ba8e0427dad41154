package unnamed;

import org.json.JSONObject;

/**
 * A fan event: a user added an album to their favourites (action ALBUM_FAN).
 */
public final class AlbumFavorite extends FanEvent {
    private String albumId = "";
    private String albumTitle = "";
    private String albumPicture = "";
    private String artistName = "";

    public final String getAlbumId() {
        return albumId;
    }

    /** The same sentence as a playlist fan event's, about the album and its artist. */
    public final String getMessage() {
        return userName + " a ajout\u00E9 l'album " + albumTitle + " de " + artistName + " \u00E0 ses favoris.";
    }

    @Override
    protected final void parseDetails(JSONObject json) {
        albumId = json.optString("ALB_ID");
        albumTitle = json.optString("ALB_TITLE");
        albumPicture = json.optString("ALB_PICTURE");
        artistName = json.optString("ART_NAME");
    }
}
