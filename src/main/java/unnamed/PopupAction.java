/*
 * Action that shows a dialog with a translated message and up to three buttons parsed from JSON.
 * The constructor accepts "button" as an array or a single object and keeps only entries that have
 * "text_id". run maps the first three buttons to the positive, negative and neutral labels and
 * runs the matching button when it is clicked.
 */
package unnamed;

import android.content.DialogInterface;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

public final class PopupAction extends Action
{
    public String textId;
    /**
     * Never null after construction, and empty when no valid button is given.
     */
    public CustomActionButton[] buttons;

    public PopupAction(JSONObject json)
    {
        super.state = "POPUP";
        textId = json.optString("text_id", "");
        JSONArray buttonArray = json.optJSONArray("button");
        if(buttonArray != null)
        {
            buttons = PopupAction.parseButtons(buttonArray);
        }
        else
        {
            JSONObject buttonJson = json.optJSONObject("button");
            if(buttonJson != null)
            {
                CustomActionButton button = PopupAction.parseButton(buttonJson);
                buttons = (button != null) ? new CustomActionButton[] { button } : new CustomActionButton[0];
            }
            else
            {
                buttons = new CustomActionButton[0];
            }
        }
    }

    private static CustomActionButton parseButton(JSONObject json)
    {
        // A button without "text_id" becomes null, and callers leave it out.
        if((json != null) && (json.has("text_id")))
        {
            return new CustomActionButton(json);
        }

        return null;
    }

    /**
     * Moves the valid buttons to the front and trims the array to their count. Example: three
     * entries where the second lacks text_id give a two-element array holding the first and third.
     */
    private static CustomActionButton[] parseButtons(JSONArray array)
    {
        CustomActionButton[] result = new CustomActionButton[array.length()];
        int index;
        int count = 0;
        // On an exception, the buttons parsed so far are kept; null entries are left out.
        try
        {
            for(index = 0; index < result.length; ++index)
            {
                CustomActionButton button = PopupAction.parseButton(array.optJSONObject(index));
                if(button != null)
                {
                    result[count++] = button;
                }
            }
        }
        catch(Exception e)
        {
        }

        return Arrays.copyOf(result, count);
    }

    @Override
    public final void run()
    {
        CharSequence positive;
        // Buttons beyond the third get a label but no place in the dialog. With no buttons the
        // positive label falls back to the default and a click does nothing.
        int count = buttons.length;
        CharSequence[] labels = new CharSequence[count];
        int index;
        for(index = 0; index < labels.length; ++index)
        {
            labels[index] = Strings.translate(buttons[index].textId);
        }

        CharSequence message = Strings.translate(textId);
        CharSequence neutral = null;
        if(count == 0)
        {
            positive = DialogHelper.defaultLabel;
        }
        else
        {
            positive = labels[0];
        }
        CharSequence negative = null;
        if(count > 1)
        {
            negative = labels[1];
        }

        if(count > 2)
        {
            neutral = labels[2];
        }

        DialogHelper.show(message, positive, negative, neutral, new DialogInterface.OnClickListener()
        {
            @Override
            public final void onClick(DialogInterface dialog, int which)
            {
                if(buttons.length == 0)
                {
                    return;
                }

                // The click value picks the button whose label was passed in the matching
                // position: -1 the first, -2 the second and -3 the third.
                if(which == -1)
                {
                    buttons[0].run();
                }
                else if(which == -2)
                {
                    buttons[1].run();
                }
                else
                {
                    switch(which)
                    {
                        case -3:
                        {
                            buttons[2].run();
                            break;
                        }
                    }
                }

                return;
            }
        });
    }

    /**
     * Always ready, so ActionList sets hasReadyAction when one is parsed.
     */
    @Override
    public final boolean isReady()
    {
        return true;
    }
}
