package unnamed;

import android.support.annotation.NonNull;

/**
 * A load that could not be done, with the request's failure that says why.
 */
public final class Failure {
    @NonNull
    final RequestError error;

    Failure(@NonNull RequestError error) {
        this.error = error;
    }
}
