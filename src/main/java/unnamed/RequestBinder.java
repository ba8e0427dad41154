package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Routes the outcome of a request to its target through callbacks: the result to one, the failure
 * to the other. A missing callback drops that outcome.
 */
public final class RequestBinder<T extends RequestOwner, R> {
    @NonNull
    private final T target;
    @Nullable
    private final Callback<T, R> resultCallback;
    @Nullable
    private final Callback<T, RequestError> errorCallback;

    private RequestBinder(Builder<T> builder) {
        this.target = builder.target;
        this.resultCallback = builder.resultCallback;
        this.errorCallback = builder.errorCallback;
    }

    @NonNull
    public static <T extends RequestOwner> Builder<T> builder(@NonNull T target) {
        return new Builder<>(target);
    }

    final void deliverResult(R result) {
        if (resultCallback != null) {
            resultCallback.deliver(target, result);
        }
    }

    final void deliverError(@NonNull RequestError error) {
        if (errorCallback != null) {
            errorCallback.deliver(target, error);
        }
    }

    /**
     * Hands an outcome to the target.
     */
    public interface Callback<T, R> {
        void deliver(Object target, Object result);
    }

    public static final class Builder<T extends RequestOwner> {
        @NonNull
        final T target;
        @Nullable
        public Callback resultCallback;
        @Nullable
        public Callback<T, RequestError> errorCallback;

        Builder(@NonNull T target) {
            this.target = target;
        }

        @NonNull
        public final RequestBinder build() {
            return new RequestBinder<>(this);
        }
    }
}
