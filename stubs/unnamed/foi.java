/*
 * Stand-in for RxJava 2's internal ObjectHelper under the minified name the app's code was built
 * against: a(value, message) is requireNonNull(value, message).
 */
package unnamed;

import io.reactivex.internal.functions.ObjectHelper;

public final class foi {
    private foi() {
    }

    public static <T> T a(T value, String message) {
        return ObjectHelper.requireNonNull(value, message);
    }
}
