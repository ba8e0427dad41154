package unnamed;

import android.content.Context;

/**
 * An action that needs a context to run, such as a menu entry.
 */
public abstract class ContextCallback {
    public abstract void perform(Context context);
}
