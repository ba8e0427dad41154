package unnamed;

import android.support.annotation.NonNull;

/**
 * Base of the repositories that load the app's models from the server: the requests they make run
 * in their request context.
 */
public abstract class BaseRepository {
    @NonNull
    public final RequestContext requestContext;

    protected BaseRepository(@NonNull RequestContext requestContext) {
        this.requestContext = requestContext;
    }
}
