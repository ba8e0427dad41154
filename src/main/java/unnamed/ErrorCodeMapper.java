/*
 * Maps an error to an integer code based on its AppError type. A connection error gives 1 when the
 * app component reports being offline and 0 otherwise. A server error gives 2, an auth error gives
 * 4, and any other error gives 3.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class ErrorCodeMapper implements fnu<Throwable, Integer> {
    @NonNull
    private final AppComponent appComponent;

    public ErrorCodeMapper(@NonNull AppComponent comp) {
        this.appComponent = comp;
    }

    @Override
    public final Integer a(Throwable error) {
        AppError messageError = AppError.from(error);
        AppComponent component = this.appComponent;
        int code;

        if ((Object) messageError instanceof ConnectionError) {
            if (component.isOffline()) {
                code = 1;
            } else {
                code = 0;
            }
        } else if ((Object) messageError instanceof ServerError) {
            code = 2;
        } else if (messageError instanceof AuthError) {
            code = 4;
        } else {
            code = 3;
        }

        return code;
    }
}
