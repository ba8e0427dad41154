/*
 * Stand-in for RxJava 2's internal ObjectHelper under the minified name the app's code was built
 * against: a(object, message) is requireNonNull, handing on to io.reactivex.internal.functions.
 */
package unnamed;

import io.reactivex.internal.functions.ObjectHelper;

public final class foi {
    private foi() {
    }

    public static <T> T a(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }
}
