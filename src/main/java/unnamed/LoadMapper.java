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
        album.favorite = results.optBoolean("IS_FAVORITE");
        album.tracks.addAll(ServerTracks.read(results, "TRACKS"));
        return album;
    }
}
