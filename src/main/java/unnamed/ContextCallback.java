package unnamed;

import android.content.Context;

/**
 * An action that needs a context to run, such as a menu entry. It is a {@link ContextAction}, so
 * the offline checks of {@link OfflineDialogs} apply to it.
 */
public abstract class ContextCallback extends ContextAction {
    /**
     * Runs the action. Callbacks are written with one of the forms perform, onDone, onContext, onEditorReady or onClick:
     * each default hands on to the next, the last does nothing.
     */
    public void perform(Context context) {
        onDone(context);
    }

    public void onDone(Context context) {
        onContext(context);
    }

    public void onContext(Context context) {
        onEditorReady(context);
    }

    public void onEditorReady(Context context) {
        onClick(context);
    }

    public void onClick(Context context) {
    }
}
