package unnamed;

import io.reactivex.internal.functions.ObjectHelper;

/**
 * Argument checks of the reactive sources: RxJava 2's ObjectHelper.
 */
public final class ObjectChecks {
    private ObjectChecks() {
    }

    public static <T> T requireNonNull(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }
}
