package unnamed;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Where the reactive work the app builds passes before it is used, so that hooks could wrap it;
 * the app installs none, so the work passes as it is.
 */
public final class AssemblyHooks {
    private AssemblyHooks() {
    }

    public static <T> T wrap(T source) {
        return source;
    }

    /**
     * Hands a newly assembled source to RxJava 2's global assembly hook, if one is set.
     */
    public static <T> Observable2<T> onAssembly(Observable2<T> source) {
        Observable<T> result = RxJavaPlugins.onAssembly(source);
        return Observable2.wrap(result);
    }
}
