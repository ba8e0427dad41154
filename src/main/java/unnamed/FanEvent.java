/*
 * Base type for feed entries built from a JSON record whose ACTION names a fan event. parse reads
 * the shared user and event fields, picks AlbumFavorite, ArtistFavorite or PlaylistFanEvent from
 * ACTION, lets that subclass read its own keys through parseDetails, and then copies the shared
 * values onto it. Subclasses supply the message text and the detail parsing, while the view type
 * is fixed here.
 */
package unnamed;

import org.json.JSONObject;

public abstract class FanEvent
    implements FeedItem
{

    protected abstract void parseDetails(JSONObject jsonobject);

    /**
     * Fixed at -1 for every fan event, and being final, no subclass can change it.
     */
    public final int getViewType()
    {
        return -1;
    }

    public static final String FEED_ONLY[] = {
        "FEED"
    };
    public static final String NOTIFICATION_ONLY[] = {
        "NOTIFICATIONS"
    };
    public static final String ALL_TYPES[] = {
        "FEED", "NOTIFICATIONS"
    };
    protected String userId;
    protected String userName;
    protected String userPicture;
    protected String displayName;
    protected String blogName;
    protected String action;
    protected String uniqueId;
    protected String date;
    protected String app;
    protected String type;

    /**
     * Every shared field starts as an empty string, never null.
     */
    public FanEvent()
    {
        userId = "";
        userName = "";
        userPicture = "";
        displayName = "";
        blogName = "";
        action = "";
        uniqueId = "";
        date = "";
        app = "";
        type = "";
    }

    /**
     * Missing keys read as empty strings, since optString falls back to "". Returns null when
     * ACTION is not exactly ALBUM_FAN, ARTIST_FAN or PLAYLIST_FAN, because compareTo is exact and
     * case-sensitive.
     */
    public static FanEvent parse(JSONObject jsonobject)
    {
        FanEvent fanevent = null;
        String userId = jsonobject.optString("USER_ID");
        String userName = jsonobject.optString("USER_NAME");
        String userPicture = jsonobject.optString("USER_PICTURE");
        String displayName = jsonobject.optString("DISPLAY_NAME");
        String blogName = jsonobject.optString("BLOG_NAME");
        String action = jsonobject.optString("ACTION");
        String uniqueId = jsonobject.optString("UNIQID");
        String date = jsonobject.optString("DATE");
        String app = jsonobject.optString("APP");
        String type = jsonobject.optString("TYPE");
        if(action.compareTo("ALBUM_FAN") == 0)
            fanevent = new AlbumFavorite();
        else
        if(action.compareTo("ARTIST_FAN") == 0)
            fanevent = new ArtistFavorite();
        else
        if(action.compareTo("PLAYLIST_FAN") == 0)
            fanevent = new PlaylistFanEvent();
        if(fanevent != null)
        {
            try
            {
                // A failure while reading subclass fields is swallowed, leaving them at their
                // defaults, and the shared fields below are still set.
                fanevent.parseDetails(jsonobject);
            }
            catch(Exception exception) { }
            fanevent.action = action;
            fanevent.app = app;
            fanevent.blogName = blogName;
            fanevent.date = date;
            fanevent.displayName = displayName;
            fanevent.type = type;
            fanevent.uniqueId = uniqueId;
            fanevent.userId = userId;
            fanevent.userName = userName;
            fanevent.userPicture = userPicture;
        }
        return fanevent;
    }
}
