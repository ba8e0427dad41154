package unnamed;

import android.content.Context;

/**
 * A menu or list action on a piece of content (add a track, remove a user, delete a device): it
 * talks to the server, so it runs only when the app is connected.
 */
public abstract class ContextAction extends GuardedAction {

    protected ContextAction() {
        super(true);
    }

    /**
     * What the action does.
     */
    public abstract void perform(Context context);

    @Override
    public final void execute(Context context) {
        perform(context);
    }
}
