package unnamed;

import android.support.annotation.NonNull;

import deezer.android.app.DZMidlet;

/**
 * A request that failed: the failure ({@link #error}) as the screens explain it.
 */
public final class RequestError {
    @NonNull
    public final Content error;

    private RequestError(@NonNull Content error) {
        this.error = error;
    }

    /**
     * The failure of a request; its kind comes from {@link ErrorCodeMapper}, so a connection
     * failure while the app is offline counts as offline.
     */
    @NonNull
    public static RequestError from(@NonNull Throwable throwable) {
        Content error = new Content();
        error.code = new ErrorCodeMapper(AppComponents.getAppComponent(DZMidlet.instance)).a(throwable);
        return new RequestError(error);
    }
}
