/*
 * Turns one album object of a server answer into an AlbumModel. Fields are read with optString and
 * optBoolean, so an absent field gives an empty string or false instead of an error.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Reads an album of the server's answer ({"ID", "TITLE", "ARTIST", "IS_FAVORITE", "TRACKS"}).
 */
public final class LoadMapper implements Mapper<JSONObject, AlbumModel> {
    @Override
    public AlbumModel apply(JSONObject results) {
        AlbumModel album = new AlbumModel();
        album.id = results.optString("ID");
        album.title = results.optString("TITLE");
        album.artistName = results.optString("ARTIST");
        // An ArtistModel is made only when ARTIST_ID is present, and it reuses the ARTIST name.
        // Otherwise album.artist is left untouched.
        if (results.has("ARTIST_ID")) {
            album.artist = new ArtistModel();
            album.artist.id = results.optString("ARTIST_ID");
            album.artist.name = album.artistName;
        }
        album.favorite = results.optBoolean("IS_FAVORITE");
        album.tracks.addAll(ServerTracks.read(results, "TRACKS"));
        return album;
    }
}
