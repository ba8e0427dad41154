package unnamed;

import android.support.annotation.NonNull;

/**
 * The steps of a stream that turn the server's answers into the app's models.
 */
public final class Transformers {
    private Transformers() {
    }

    /** The step as a stream's map step. */
    @NonNull
    public static <A, B> fnu<A, B> of(@NonNull fnu<A, B> step) {
        return step;
    }
}
