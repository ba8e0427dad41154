package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import deezer.android.app.DZMidlet;

/**
 * A request that failed: the failure ({@link #error}) as the screens explain it.
 */
public final class RequestError {
    @NonNull
    public final Content error;
    /** What the server said of the failure. */
    @NonNull
    public final Details details;

    private RequestError(@NonNull Content error, @Nullable String serverCode) {
        this.error = error;
        this.details = new Details(serverCode);
    }

    /** What the server said of a failure: its error code, null when it sent none. */
    public static final class Details {
        @Nullable
        private final String code;

        Details(@Nullable String code) {
            this.code = code;
        }

        @Nullable
        public final String getCode() {
            return code;
        }
    }

    /**
     * The failure of a request; its kind comes from {@link ErrorCodeMapper}, so a connection
     * failure while the app is offline counts as offline.
     */
    @NonNull
    public static RequestError from(@NonNull Throwable throwable) {
        Content error = new Content();
        error.code = new ErrorCodeMapper(AppComponents.getAppComponent(DZMidlet.instance)).a(throwable);
        return new RequestError(error, throwable instanceof RequestFailedException ? ((RequestFailedException) throwable).errorCode : null);
    }
}
