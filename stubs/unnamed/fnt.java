/*
 * Stand-in for RxJava 2's Consumer under the minified name the app's code was built against: a(t)
 * is accept(t), so an fnt can be handed to RxJava 2 (io.reactivex.rxjava2:rxjava 2.2.21) as is.
 * The app's consumers take the value as its type; a raw consumer takes it as an Object.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public interface fnt<T> extends Consumer<T> {
    void a(T t) throws Exception;

    @Override
    default void accept(T t) throws Exception {
        a(t);
    }
}
