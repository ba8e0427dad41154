/*
 * Action built from a JSON object: it reads text_id (empty when absent) and builds an ActionList
 * from the same object. It never reports ready, and running it runs that list when one exists.
 */
package unnamed;

import org.json.JSONObject;

public final class CustomActionButton extends Action
{
    public ActionList actionInfo;
    public String textId;

    public CustomActionButton(final JSONObject jsonObject) {
        new StringBuilder("[CUSTO] : PARSE ActionButton : ").append(jsonObject);
        Log2.flush();
        this.state = "BUTTON";
        this.textId = jsonObject.optString("text_id", "");
        this.actionInfo = ActionList.create(jsonObject);
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void run() {
        if (this.actionInfo != null) {
            this.actionInfo.run();
        }
    }
}
