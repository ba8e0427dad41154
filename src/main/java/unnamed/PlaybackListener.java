/*
 * Callbacks for start, stop, error and a JSON result of an operation.
 */
package unnamed;

import org.json.JSONObject;

public interface PlaybackListener
{

    public abstract void onError();

    public abstract void onResult(JSONObject jsonobject);

    public abstract void onStart();

    public abstract void onStop();
}
