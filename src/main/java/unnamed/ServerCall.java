package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * A call of the server's method through the request queues, as a stream of its one answer (the
 * results object) that reaches its subscriber on the main thread. A failure arrives as a
 * {@link RequestFailedException}; a subscription ended before the answer drops it.
 */
final class ServerCall {
    /** Queue priority 10; equal calls do not replace each other. */
    private static final int COMMAND = 10;

    private ServerCall() {
    }

    /** A call that reads. */
    @NonNull
    static DataStream<JSONObject> read(@NonNull String method, Object... params) {
        return call(method, false, params);
    }

    /** A call that changes data on the server. */
    @NonNull
    static DataStream<JSONObject> write(@NonNull String method, Object... params) {
        return call(method, true, params);
    }

    private static DataStream<JSONObject> call(final String method, final boolean write, final Object... params) {
        return new DataStream<JSONObject>(Observable.create(new Observable.OnSubscribe<JSONObject>() {
            @Override
            public void call(final Subscriber<? super JSONObject> subscriber) {
                new RequestExecutor().execute(new NetworkRequest(COMMAND, method, write, params) {
                    @Override
                    protected void onSuccess(JSONObject results) {
                        subscriber.onNext(results);
                        subscriber.onCompleted();
                    }

                    @Override
                    protected void onFailure() {
                        subscriber.onError(new RequestFailedException(this));
                    }
                });
            }
        })).deliverOn(Schedulers.ui());
    }

    /**
     * A call that reads, as an {@link EventStream} of its one answer (on the request queue's
     * thread).
     */
    @NonNull
    static EventStream<JSONObject> stream(@NonNull final String method, final Object... params) {
        return new EventStream<JSONObject>(observable(method, false, params));
    }

    /**
     * A call that reads, as an RxJava 2 stream: it emits the results once on the request queue's
     * thread, or fails with a {@link RequestFailedException}.
     */
    @NonNull
    static fms<JSONObject> fetch(@NonNull final String method, final Object... params) {
        return fms.wrap(observable(method, false, params));
    }

    /** A call that changes data on the server, as {@link #fetch} reads. */
    @NonNull
    static fms<JSONObject> change(@NonNull final String method, final Object... params) {
        return fms.wrap(observable(method, true, params));
    }

    @NonNull
    private static io.reactivex.Observable<JSONObject> observable(@NonNull final String method, final boolean write,
                                                                  final Object... params) {
        return io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<JSONObject> emitter) {
                new RequestExecutor().execute(new NetworkRequest(COMMAND, method, write, params) {
                    @Override
                    protected void onSuccess(JSONObject results) {
                        emitter.onNext(results);
                        emitter.onComplete();
                    }

                    @Override
                    protected void onFailure() {
                        emitter.tryOnError(new RequestFailedException(this));
                    }
                });
            }
        });
    }
}
