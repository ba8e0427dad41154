/*
 * Stand-in for RxJava 2's internal ObservableOnErrorNext under the name the app's code was built
 * against: after an error the source that the function gives for it follows (onErrorResumeNext of
 * io.reactivex.rxjava2:rxjava 2.2.21).
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class ErrorResumeOperator<T> extends Operation<T> {
    public ErrorResumeOperator(ObservableSource<T> source,
                               Function<? super Throwable, ? extends ObservableSource<? extends T>> resumeFunction) {
        super(Observable.wrap(source).onErrorResumeNext(resumeFunction));
    }
}
