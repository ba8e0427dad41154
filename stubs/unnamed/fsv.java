/*
 * Stand-in for RxJava 2's internal SingleDoOnDispose under the minified name the app's code was
 * built against: the source, with the action run when its subscriber lets it go
 * (Single.doOnDispose).
 */
package unnamed;

public final class fsv<T> extends fmz<T> {
    public fsv(fmz<T> source, fnn onDispose) {
        super(source.doOnDispose(onDispose));
    }
}
