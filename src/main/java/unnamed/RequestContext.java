package unnamed;

import android.support.annotation.NonNull;

import deezer.android.app.DZMidlet;

/**
 * Where a repository's requests run (its executor) and how their failures are told apart (the
 * error handler, which gives a failure its kind: connection, offline, server, sign-in or other).
 */
public final class RequestContext {
    @NonNull
    public final Executor executor = new Executor();
    @NonNull
    public final ErrorCodeMapper errorHandler = new ErrorCodeMapper(AppComponents.getAppComponent(DZMidlet.instance));

    /**
     * Runs the requests away from the main thread.
     */
    public static final class Executor {
        /** The request, made on a worker thread when it is followed. */
        @NonNull
        public <T> fms<T> execute(@NonNull fms<T> request) {
            return request.b(fvc.b());
        }
    }
}
