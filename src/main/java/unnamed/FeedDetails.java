/*
 * Holds one feed record's date, read flag, message and nested DATA block, parsed from JSON.
 */
package unnamed;

import org.json.JSONObject;

public final class FeedDetails
{

    /**
     * Left package-private; FeedMessage.getMessage reads it directly.
     */
    String message;
    private String date;
    private String read;
    private FeedUserData data;

    public FeedDetails()
    {
        date = "";
        message = "";
        read = "";
    }

    /**
     * Never returns null: a null input gives an instance with empty strings. When DATA is absent,
     * data still gets an empty FeedUserData, since FeedUserData.parse accepts null.
     */
    public static FeedDetails parse(JSONObject jsonobject)
    {
        FeedDetails feeddetails = new FeedDetails();
        if(jsonobject != null)
        {
            try
            {
                String date = jsonobject.optString("DATE");
                String read = jsonobject.optString("READ");
                String message = jsonobject.optString("MESSAGE");
                JSONObject data = jsonobject.optJSONObject("DATA");
                feeddetails.date = date;
                feeddetails.message = message;
                feeddetails.read = read;
                feeddetails.data = FeedUserData.parse(data);
            }
            catch(Exception exception)
            {
                return feeddetails;
            }
        }
        return feeddetails;
    }
}
