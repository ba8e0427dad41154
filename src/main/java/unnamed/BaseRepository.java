package unnamed;

import android.support.annotation.NonNull;

/**
 * Base of the repositories that load the app's models from the server: the requests they make run
 * in their request context.
 */
public abstract class BaseRepository {
    @NonNull
    public final RequestContext requestContext;
    /** What the repository's loads run with, as the artist page reads it. */
    @NonNull
    public final Services services = new Services();

    protected BaseRepository(@NonNull RequestContext requestContext) {
        this.requestContext = requestContext;
    }

    /** What a repository's loads run with. */
    public static final class Services {
        @NonNull
        public final RequestRunner runner = new RequestRunner();
    }
}
