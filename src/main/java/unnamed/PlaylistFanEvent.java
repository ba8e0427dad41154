/*
 * The fan event for a playlist favorite: parseDetails reads the playlist fields, and getMessage
 * builds a French sentence naming the user and the playlist title.
 */
package unnamed;

import org.json.JSONObject;

public final class PlaylistFanEvent extends FanEvent
{

    private String playlistId;
    private String playlistTitle;
    private String playlistType;
    private String playlistPicture;
    private String url;

    public PlaylistFanEvent()
    {
        playlistId = "";
        playlistTitle = "";
        playlistType = "";
        playlistPicture = "";
        url = "";
    }

    /**
     * Reads userName, which FanEvent.parse fills only after parseDetails has run, so the text is
     * complete only once parse returns.
     */
    public final String getMessage()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(userName);
        stringbuilder.append(" a ajout\u00E9 la playlist ");
        stringbuilder.append(playlistTitle);
        stringbuilder.append("  \u00E0 ses favoris.");
        return stringbuilder.toString();
    }

    @Override
    protected final void parseDetails(JSONObject jsonobject)
    {
        // An exception part-way leaves the remaining playlist fields at their empty defaults.
        try
        {
            playlistType = jsonobject.optString("PLAYLIST_TYPE");
            playlistId = jsonobject.optString("PLAYLIST_ID");
            playlistTitle = jsonobject.optString("PLAYLIST_TITLE");
            playlistPicture = jsonobject.optString("PLAYLIST_PICTURE");
            url = jsonobject.optString("url");
            return;
        }
        catch(Exception exception) { }
    }

    public final String getSubtitle()
    {
        return null;
    }
}
