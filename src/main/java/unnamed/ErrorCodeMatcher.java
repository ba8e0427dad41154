package unnamed;

import android.support.annotation.Nullable;

import com.deezer.core.coredata.exceptions.ServerError;

/**
 * Tells whether a failed request failed for a given server error code: the error itself or any of
 * its causes is a server error with that code.
 */
public final class ErrorCodeMatcher {
    @Nullable
    private final Throwable error;

    public ErrorCodeMatcher(@Nullable Throwable error) {
        this.error = error;
    }

    public final boolean matches(ServerError.ErrorCode code) {
        for (Throwable t = error; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (t instanceof ServerError && ((ServerError) t).errorCode == code) {
                return true;
            }
        }
        return false;
    }
}
