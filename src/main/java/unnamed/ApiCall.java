package unnamed;

import android.support.annotation.NonNull;

/**
 * A call to the server whose answer goes to a listener.
 */
public final class ApiCall {
    private ApiCall() {
    }

    /**
     * Gets the answer of a call: the parsed answer, or the failure of the request.
     */
    public interface Listener<T> {
        void onSuccess(@NonNull Object response);

        void onError(@NonNull RequestError error);
    }
}
