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

    /** Where the repository's lists come from: the server. */
    @NonNull
    public final Source dataSource = new Source();

    protected BaseRepository(@NonNull RequestContext requestContext) {
        this.requestContext = requestContext;
    }

    /** What a repository's loads run with. */
    public static final class Services {
        @NonNull
        public final RequestRunner runner = new RequestRunner();
    }

    /** Where a repository's lists come from. */
    public static final class Source {
        @NonNull
        public final Loader loader = new Loader();
    }

    /** Loads a repository's request from the server. */
    public static final class Loader {
        /** The server's answer to the request, once (each load asks the server). */
        @NonNull
        public final fms<org.json.JSONObject> load(@NonNull ServerRequest request) {
            return ServerCall.fetch(request.method, request.params);
        }
    }
}
