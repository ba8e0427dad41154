package unnamed;

import android.support.annotation.NonNull;

/**
 * How a list is asked for: from the answer kept from an earlier call, or from the server.
 */
public final class RequestOptions {
    @NonNull
    final ListOperations.Policy policy;

    private RequestOptions(@NonNull ListOperations.Policy policy) {
        this.policy = policy;
    }

    /** The app's usual way ({@link ListOperations#defaultPolicy()}). */
    public static RequestOptions defaults() {
        return new RequestOptions(ListOperations.defaultPolicy());
    }
}
