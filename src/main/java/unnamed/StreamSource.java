package unnamed;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

/**
 * Something a stream can be made from: its events as the reactive library's (RxJava 2)
 * observable.
 */
public interface StreamSource<T> {
    @NonNull
    Observable<T> observable();
}
