/*
 * Stand-in for RxJava 2's RxJavaPlugins under the minified name the app's code was built against:
 * a(source) is onAssembly(source), handing on to io.reactivex.plugins.RxJavaPlugins (no hook is
 * set, so the source comes back as it is).
 */
package unnamed;

import io.reactivex.plugins.RxJavaPlugins;

public final class fuz {
    private fuz() {
    }

    @SuppressWarnings("unchecked")
    public static <T> fms<T> a(fms<T> source) {
        return (fms<T>) RxJavaPlugins.onAssembly(source);
    }

    @SuppressWarnings("unchecked")
    public static <T> fmz<T> a(fmz<T> source) {
        return (fmz<T>) RxJavaPlugins.onAssembly(source);
    }
}
