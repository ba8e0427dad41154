/*
 * A feed entry wrapping a FeedDetails parsed from JSON, exposing its message text and no subtitle.
 */
package unnamed;

import org.json.JSONObject;

public final class FeedMessage
    implements FeedItem
{

    private String text;
    private String dateText;
    private FeedDetails details;

    public FeedMessage()
    {
        text = "";
        dateText = "";
    }

    public static FeedMessage parse(JSONObject jsonobject)
    {
        FeedMessage feedmessage = new FeedMessage();
        try
        {
            feedmessage.details = FeedDetails.parse(jsonobject);
        }
        catch(Exception exception) { }
        return feedmessage;
    }

    /**
     * Yields an empty string when details is null, never null itself.
     */
    public final String getMessage()
    {
        StringBuilder stringbuilder = new StringBuilder();
        if(details != null)
            stringbuilder.append(details.message);
        return stringbuilder.toString();
    }

    public final String getSubtitle()
    {
        return null;
    }

    /**
     * Uses the same -1 view type as fan events.
     */
    public final int getViewType()
    {
        return -1;
    }
}
