/*
 * Stand-in for RxAndroid's AndroidSchedulers under the minified name the app's code was built
 * against: a() is mainThread(), handing on to io.reactivex.rxjava2:rxandroid 2.1.1.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class fnf {
    private fnf() {
    }

    /** The scheduler that runs on the app's main thread. */
    public static fmy a() {
        return new fmy(AndroidSchedulers.mainThread());
    }
}
