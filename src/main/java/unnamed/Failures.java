package unnamed;

import android.support.annotation.NonNull;

/**
 * Makes the failures that the pages show.
 */
public final class Failures {
    private Failures() {
    }

    /** The failure of a request that ended with the error. */
    @NonNull
    public static Failure from(@NonNull Throwable error) {
        return new Failure(RequestError.from(error));
    }
}
