package com.deezer.core.api.error;

import android.support.annotation.NonNull;

/**
 * A failure of a request, carried through a stream's step that may not throw checked exceptions.
 */
public final class RequestErrorException extends RuntimeException {
    private RequestErrorException(@NonNull Throwable cause) {
        super(cause);
    }

    @NonNull
    public static RequestErrorException from(@NonNull Throwable cause) {
        return new RequestErrorException(cause);
    }
}
