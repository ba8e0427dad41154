/*
 * Stand-in for RxJava 2's internal ObservableDoOnLifecycle under the minified name the app's code
 * was built against: the source, with the consumer told of each subscription and the action run
 * when a subscriber lets it go (Observable.doOnLifecycle).
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class fqz<T> extends fms<T> {
    private final fms<T> source;
    private final fnt<? super fni> onSubscribe;
    private final fnn onDispose;

    public fqz(fms<T> source, fnt<? super fni> onSubscribe, fnn onDispose) {
        this.source = source;
        this.onSubscribe = onSubscribe;
        this.onDispose = onDispose;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.doOnLifecycle(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                onSubscribe.a(new fni(disposable));
            }
        }, onDispose).subscribe(observer);
    }
}
