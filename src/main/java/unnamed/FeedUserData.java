/*
 * Holds the user fields of a feed record's DATA block, each read from JSON as a string, with empty
 * strings for anything absent.
 */
package unnamed;

import org.json.JSONObject;

public final class FeedUserData
{

    private String userPicture;
    private String userPictureFrom;
    private String userId;
    private String userNameFrom;
    private String userIdFrom;
    private String url;
    private String userName;

    public FeedUserData()
    {
        userPicture = "";
        userPictureFrom = "";
        userId = "";
        userNameFrom = "";
        userIdFrom = "";
        url = "";
        userName = "";
    }

    /**
     * Never returns null; a null object gives an instance with every field empty. The url key is
     * read in lower case, unlike the other keys, so a record spelling it URL leaves url empty.
     */
    public static FeedUserData parse(JSONObject jsonobject)
    {
        FeedUserData feeduserdata = new FeedUserData();
        if(jsonobject != null)
        {
            try
            {
                String userPicture = jsonobject.optString("USER_PICTURE");
                String userPictureFrom = jsonobject.optString("USER_PICTURE_FROM");
                String userId = jsonobject.optString("USER_ID");
                String userNameFrom = jsonobject.optString("USER_NAME_FROM");
                String userIdFrom = jsonobject.optString("USER_ID_FROM");
                String url = jsonobject.optString("url");
                String userName = jsonobject.optString("USER_NAME");
                // Fields are assigned only after every read succeeds, so a failure part-way leaves
                // all of them empty rather than half-filled.
                feeduserdata.url = url;
                feeduserdata.userId = userId;
                feeduserdata.userIdFrom = userIdFrom;
                feeduserdata.userName = userName;
                feeduserdata.userNameFrom = userNameFrom;
                feeduserdata.userPicture = userPicture;
                feeduserdata.userPictureFrom = userPictureFrom;
            }
            catch(Exception exception)
            {
                return feeduserdata;
            }
        }
        return feeduserdata;
    }
}
