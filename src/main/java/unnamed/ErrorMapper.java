package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Turns failures into what the error rows show.
 */
public final class ErrorMapper {
    private ErrorMapper() {
    }

    /**
     * The state of the error row for a failed response: the response's code (0 no connection,
     * 1 offline, 2 server, 3 other, 4 sign-in), except that a failure to connect counts as offline
     * (1) while the user keeps the app offline.
     */
    public static int toErrorState(@NonNull Context context, @NonNull Content content) {
        if (content.code == 0 && AppComponents.getPreferences(context).isOffline()) {
            return 1;
        }
        return content.code;
    }

    /**
     * What the error row shows for the failure: its kind ({@link ErrorCodeMapper}'s codes) and the
     * message of a server that refused.
     */
    @NonNull
    public static Content map(@NonNull Throwable error) {
        AppError kind = AppError.from(error);
        int code = kind instanceof ConnectionError ? 0 : kind instanceof AuthError ? 4 : kind instanceof ServerError ? 2 : 3;
        return new ErrorContent(code, null);
    }
}
