/*
 * Stand-in for RxJava 2's internal SingleDoOnError under the minified name the app's code was
 * built against: the source, with the consumer told of its error first (Single.doOnError).
 */
package unnamed;

public final class fsw<T> extends fmz<T> {
    public fsw(fmz<T> source, fnt<? super Throwable> onError) {
        super(source.doOnError(onError));
    }
}
