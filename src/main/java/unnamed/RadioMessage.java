/*
 * Base for radio-only notices about a play request. Subclasses supply the message and may replace
 * the defaults for action text, header and full message.
 */
package unnamed;

import android.support.annotation.NonNull;

public abstract class RadioMessage<C extends PlayRequest>
{

    @NonNull
    protected final C model;

    protected RadioMessage(@NonNull C c)
    {
        model = c;
    }

    protected static String formatArgument(String s)
    {
        // Strings over 20 characters keep the first 19 and gain an ellipsis, so 25 characters
        // become 22. s must not be null.
        String s1 = s;
        if(s.length() > 20)
            s1 = s.subSequence(0, 19) + "...";
        return s1;
    }

    public abstract CharSequence getMessage();

    public  CharSequence getActionText()
    {
        return Strings.get("message.radiomodeonly.action.subscribefornorestrictions");
    }

    public  CharSequence getFullMessage()
    {
        return getMessage() + "\n" + getActionText();
    }

    public  CharSequence getHeader()
    {
        return Strings.get("title.radio.uppercase");
    }

}
