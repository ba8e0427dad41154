/*
 * Stand-in for RxJava 2's internal ObservableEmpty under the minified name the app's code was built
 * against: a is its instance, the stream that ends at once without a value.
 */
package unnamed;

import io.reactivex.Observable;

public final class frd {
    private frd() {
    }

    @SuppressWarnings("rawtypes")
    public static final fms a = fms.wrap(Observable.empty());
}
