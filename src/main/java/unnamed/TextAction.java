/*
 * Action tagged TEXT that stores "text_id" (empty when absent), does nothing when run and never
 * reports itself ready.
 */
package unnamed;

import org.json.JSONObject;

public final class TextAction extends Action {
	public String textId;

	public TextAction(JSONObject action)
	{
	    new StringBuilder("[CUSTO] : PARSE ActionText : ").append(action);
		DebugLog.init();
	    super.state = "TEXT";
	    textId = action.optString("text_id", "");
	}

	@Override
	public final void run() {
	}

	@Override
	public final boolean isReady() {
		return false;
	}
}
