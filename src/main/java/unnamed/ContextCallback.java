package unnamed;

import android.content.Context;

/**
 * An action that needs a context to run, such as a menu entry. It is a {@link ContextAction}, so
 * the offline checks of {@link OfflineDialogs} apply to it.
 */
public abstract class ContextCallback extends ContextAction {
    public abstract void perform(Context context);
}
