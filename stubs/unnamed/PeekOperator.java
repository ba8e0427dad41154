/*
 * Stand-in for RxJava 2's internal peek operator under the name the app's code was built against:
 * the source's values, subscription, error, completion, end and disposal are handed to the
 * callbacks as they pass (doOnNext, doOnSubscribe, doOnError, doOnComplete, doAfterTerminate,
 * doOnDispose of io.reactivex.rxjava2:rxjava 2.2.21).
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class PeekOperator<T> extends Operation<T> {
    public PeekOperator(ObservableSource<T> source, Consumer<? super T> onNext, Consumer<? super Disposable> onSubscribe,
                        Consumer<? super Throwable> onError, Action onComplete, Action onAfterTerminate, Action onDispose) {
        super(Observable.wrap(source).doOnSubscribe(onSubscribe).doOnNext(onNext).doOnError(onError)
                .doOnComplete(onComplete).doAfterTerminate(onAfterTerminate).doOnDispose(onDispose));
    }
}
