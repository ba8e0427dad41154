package unnamed;

import android.content.Context;

/**
 * The app's long-lived services that are made once at start, reached through
 * {@code DZMidlet.getAppComponents(context).components}.
 */
public final class ComponentSet {
    /** The local library database; it is opened on first use. */
    public final DatabaseAdapter database;

    public ComponentSet(Context context) {
        database = new DatabaseAdapter(context);
    }
}
