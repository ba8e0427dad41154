package unnamed;

import android.content.Context;

/**
 * Loads something for its owner when asked to; what it loads and where the result goes is up to
 * the subclass.
 */
public abstract class Loader {
    /**
     * Whether the owner starts the load as soon as it has the loader; false leaves the call to the
     * owner, once it has set up whatever receives the result.
     */
    public final boolean loadsAtOnce;

    protected Loader(boolean loadsAtOnce) {
        this.loadsAtOnce = loadsAtOnce;
    }

    public abstract void load(Context context);
}
