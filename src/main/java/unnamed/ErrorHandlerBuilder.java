package unnamed;

import android.support.annotation.NonNull;

/**
 * Makes the error handler of a list's answers: it reports each failure.
 */
public final class ErrorHandlerBuilder {
    @NonNull
    public final Callback2<Throwable> build() {
        return new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                ErrorReporter.report(error);
            }
        };
    }
}
