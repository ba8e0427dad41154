/*
 * Stand-in for RxJava 2's internal ObservableEmpty under the minified name the app's code was
 * built against: frd.a is the observable that completes at once, handing on to Observable.empty().
 */
package unnamed;

import io.reactivex.Observable;

public final class frd {
    @SuppressWarnings("rawtypes")
    public static final fms a = fms.wrap(Observable.empty());

    private frd() {
    }
}
