package unnamed;

import android.support.annotation.NonNull;

/**
 * Error callbacks made of others.
 */
public final class ErrorHandlers {
    private ErrorHandlers() {
    }

    /** Hands each error to every callback, in order. */
    public static Callback2<Throwable> combine(@NonNull final Callback2[] callbacks) {
        return new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                for (Callback2 callback : callbacks) {
                    callback.onChanged(error);
                }
            }
        };
    }
}
