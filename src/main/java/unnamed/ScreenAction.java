/*
 * Action that opens a text page activity with a translated title and body, read from "title" and
 * "text_id", both empty when absent. run starts it from the application context with an added
 * launch flag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.deezer.android.ui.activity.CustomTextPageActivity;

import deezer.android.app.DZMidlet;

import org.json.JSONObject;

public final class ScreenAction extends Action
{
    public String textId;
    public String title;

    public ScreenAction(JSONObject json)
    {
        new StringBuilder(
                "[CUSTO] : PARSE ActionScreen : ").append(json);
        DebugLog.init();

        super.state = "SCREEN";
        textId = json.optString("text_id", "");
        title = json.optString("title", "");
    }

    @Override
    public final void run()
    {
        Context context = DZMidlet.instance.getApplicationContext();
        Intent intent = new Intent(context, CustomTextPageActivity.class);
        intent.addFlags(268435456);
        // Both extras carry translated text, so the activity receives display strings rather than
        // ids.
        intent.putExtra("intent_custom_text_title",
                Strings.translate(title));
        intent.putExtra("intent_custom_text_content",
                Strings.translate(textId));
        context.startActivity(intent);
    }

    @Override
    public final boolean isReady()
    {
        return true;
    }
}
