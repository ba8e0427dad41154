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

    /** A first page, from what is kept when it may be. */
    public static RequestOptions standard() {
        return defaults();
    }

    /** A first page, asked again. */
    public static RequestOptions refresh() {
        return defaults();
    }

    /** The page after those shown. */
    public static RequestOptions nextPage() {
        return defaults();
    }
}
