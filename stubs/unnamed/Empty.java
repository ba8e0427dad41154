/*
 * Stand-in for RxJava 2's internal ObservableEmpty under the name the app's code was built against:
 * a source that ends at once without a value (Observable.empty() of rxjava 2.2.21).
 */
package unnamed;

import io.reactivex.Observable;

public final class Empty {
    public static final Operation<Object> INSTANCE = new Operation<Object>(Observable.empty());

    private Empty() {
    }
}
