package unnamed;

import android.support.annotation.NonNull;

import rx.subjects.PublishSubject;

/**
 * A stream whose values are given by hand ({@link #emit}); a {@link DataStream} combines its latest
 * values with them (see {@link DataStream#combineLatest}).
 */
public final class Subject<T> {
    final PublishSubject<T> source;

    private Subject(@NonNull PublishSubject<T> source) {
        this.source = source;
    }

    public static <T> Subject<T> create() {
        return new Subject<T>(PublishSubject.<T>create());
    }

    /** Gives the value to those that listen now. */
    public final void emit(T value) {
        source.onNext(value);
    }
}
