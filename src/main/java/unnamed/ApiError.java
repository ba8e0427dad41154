package unnamed;

import android.support.annotation.NonNull;

import com.deezer.core.api.error.RequestErrorException;

/**
 * A failed request as the pages tell it: the kind of failure (the codes of
 * {@link ErrorCodeMapper}: 0 no connection, 1 offline, 2 server, 3 other, 4 the content is not
 * available to the user) and the server's message.
 */
public final class ApiError {
    public final int type;
    @NonNull
    public final Content content;

    private ApiError(int type, @NonNull Content content) {
        this.type = type;
        this.content = content;
    }

    @NonNull
    public static ApiError from(@NonNull Throwable error) {
        Throwable cause = error instanceof RequestErrorException ? error.getCause() : error;
        if (cause instanceof AccessError) {
            return new ApiError(4, new ErrorContent(4, null));
        }
        if (cause instanceof RequestFailedException) {
            String code = ((RequestFailedException) cause).errorCode;
            if ("NOT_ALLOWED".equals(code) || "NOT_FOUND".equals(code)) {
                return new ApiError(4, new ErrorContent(4, null));
            }
        }
        Content content = ErrorMapper.map(cause);
        return new ApiError(content.code, content);
    }
}
