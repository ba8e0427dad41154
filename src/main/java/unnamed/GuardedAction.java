package unnamed;

import android.content.Context;

/**
 * Work started by the user that may need the network. {@link OfflineDialogs} runs it when it can,
 * and otherwise explains why it can't (flight mode, offline mode, no connection).
 */
public abstract class GuardedAction {
    /** Whether the work needs a connection to the server. */
    public final boolean requiresConnection;

    protected GuardedAction(boolean requiresConnection) {
        this.requiresConnection = requiresConnection;
    }

    /**
     * Does the work, once the checks let it run.
     */
    public abstract void execute(Context context);

    /**
     * Runs the work now, without checks; callers check first.
     */
    public final void run(Context context) {
        execute(context);
    }
}
