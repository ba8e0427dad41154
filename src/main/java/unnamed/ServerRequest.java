package unnamed;

import android.support.annotation.NonNull;

/**
 * A read of the server's method with its parameters (pairs of name and value).
 */
public final class ServerRequest {
    @NonNull
    final String method;
    @NonNull
    final Object[] params;

    public ServerRequest(@NonNull String method, @NonNull Object... params) {
        this.method = method;
        this.params = params;
    }
}
