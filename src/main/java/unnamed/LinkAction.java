/*
 * Action that opens a URL in a web view, optionally after a disclaimer dialog. The constructor
 * reads the url, the disclaimer fields and a "params" object, and when params exist it splits the
 * url into alternating literal and parameter pieces. run rebuilds the link, substitutes the
 * session id or current locale for the values "TYPE_SID" and "TYPE_LANG", and appends appid and
 * origin query parameters only in that case.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public final class LinkAction extends Action
{
    /**
     * Empty when "url" is absent from the JSON.
     */
    public String  url;
    public boolean disclaimer;
    public String  disclaimerId;
    public String  textId;
    /**
     * Not read from JSON; when non-empty, run appends it after appid as the origin parameter.
     */
    public String  origin;
    public String[] params;
    /**
     * Holds literal text at even indexes and parameter values at odd ones, and is null when there
     * is no "params" object.
     */
    private String[] parts;

    public LinkAction(JSONObject json)
    {
        origin = null;
        parts = null;

        new StringBuilder(
                "[CUSTO] : PARSE ActionLink : ").append(json);
        DebugLog.init();
        super.state = "LINK";
        url = json.optString("url");
        disclaimer = json.optBoolean("disclaimer");
        if(disclaimer)
        {
            disclaimerId = json.optString("disclaimer_id");
            textId = json.optString("text_id");
        }

        // Values are read under the names "p0", "p1" and so on up to the key count, not under the
        // actual keys, and a missing name gives an empty string.
        JSONObject paramsJson = json.optJSONObject("params");
        if(paramsJson != null)
        {
            int count = 0;
            Iterator keys;
            for(keys = paramsJson.keys(); keys.hasNext(); ++count)
            {
                keys.next();
            }

            params = new String[count];
            int index;
            for(index = 0; index < count; ++index)
            {
                params[index] = paramsJson.optString(new StringBuilder("p").append(
                            index).toString());
            }

            // Split the url around "{n}" placeholders: even entries are literal text, odd entries are parameter values
            ArrayList pieces = new ArrayList();
            // Each placeholder spans exactly three characters with one digit at offset one, so
            // only indexes 0 to 9 can be written. A non-digit throws NumberFormatException, and an
            // index past params throws ArrayIndexOutOfBoundsException from the constructor.
            // Example: "a{0}b" with p0 "TYPE_SID" gives a, TYPE_SID, b.
            int braceIndex = url.indexOf(123, 0);
            int start;
            for(start = 0; braceIndex != -1; braceIndex = url.indexOf(123, start))
            {
                pieces.add(url.substring(start, braceIndex));
                pieces.add(params[Integer.valueOf(url.substring(braceIndex + 1, braceIndex + 2)).intValue()]);
                start = braceIndex + 3;
            }

            pieces.add(url.substring(start));
            Iterator iterator = pieces.iterator();
            parts = new String[pieces.size()];
            count = 0;
            while(iterator.hasNext())
            {
                parts[count] = ((String)iterator.next());
                ++count;
            }
        }
    }

    @Override
    public final void run()
    {
        if(parts != null)
        {
            String sid = SessionIdProvider.getSid();
            String lang = AppConfig2.getCurrentLocale().locale;
            StringBuffer buffer = new StringBuffer();
            int index;
            for(index = 0; index < parts.length; ++index)
            {
                // Even pieces are copied as they are. Odd pieces equal to "TYPE_SID" or
                // "TYPE_LANG" become sid or lang, and any other value becomes empty, so the
                // example gives a, then the sid, then b.
                if(index % 2 == 0)
                {
                    buffer.append(parts[index]);
                }
                else
                {
                    String value = "";
                    int typeIndex;
                    for(typeIndex = 0; typeIndex < 2; ++typeIndex)
                    {
                        if(parts[index].equals(new String[]{"TYPE_SID", "TYPE_LANG"}[typeIndex]))
                        {
                            value = new String[]{sid, lang}[typeIndex];
                        }
                    }

                    buffer.append(value);
                }
            }

            // appid joins with & when a ? is already present, and otherwise starts the query with
            // ?.
            if(buffer.toString().indexOf("?") != -1)
            {
                buffer.append("&appid=");
            }
            else
            {
                buffer.append("?appid=");
            }

            buffer.append(AppConfig.appId);
            if((origin != null) && (origin.length() > 0))
            {
                buffer.append("&origin=");
                buffer.append(origin);
            }

            final String link = buffer.toString();
            // Without a disclaimer the link opens at once. Otherwise the translated text is shown
            // in a dialog, and the link opens only when the click value is -1.
            if(!disclaimer)
            {
                ActivityLauncher.launchWebView(link, true);
            }
            else
            {
                CharSequence text = Strings.translate(textId);
                DialogHelper.show(disclaimerId,
                        null,
                        text,
                        DialogHelper.positiveLabel,
                        DialogHelper.negativeLabel,
                        new DialogInterface.OnClickListener()
                {
                    @Override
                    public final void onClick(DialogInterface dialog, int which)
                    {
                        if(which == -1)
                        {
                            ActivityLauncher.launchWebView(link, false);
                        }
                    }
                });
            }
        }
        else if(!disclaimer)
        {
            ActivityLauncher.launchWebView(url, true);
        }
        else
        {
            CharSequence text = Strings.translate(textId);
            DialogHelper.show(disclaimerId, null, text, DialogHelper.positiveLabel, DialogHelper.negativeLabel, new DialogInterface.OnClickListener()
                {
                    @Override
                    public final void onClick(DialogInterface dialog, int which)
                    {
                        if(which == -1)
                        {
                            ActivityLauncher.launchWebView(url, false);
                        }
                    }
                });
        }
    }

    /**
     * Always ready, so parsing one sets hasReadyAction in ActionList.
     */
    @Override
    public final boolean isReady()
    {
        return true;
    }
}
