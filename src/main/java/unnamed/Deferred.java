package unnamed;

import android.support.annotation.NonNull;

/**
 * A value that is made only when someone subscribes, and then handed to the success or the error
 * callback. By default it is made on the subscribing thread; {@link #subscribeOn} moves the work
 * (and so the callbacks) to a scheduler.
 */
public abstract class Deferred<T> {

    /**
     * Makes the value; an exception goes to the error callback.
     */
    protected abstract T compute() throws Exception;

    public void subscribe(@NonNull Callback2<T> onSuccess, @NonNull Callback2<Throwable> onError) {
        T value;
        try {
            value = compute();
        } catch (Exception e) {
            onError.onChanged(e);
            return;
        }
        onSuccess.onChanged(value);
    }

    /**
     * The same value, made on the given scheduler when subscribed to.
     */
    public final Deferred<T> subscribeOn(@NonNull final Scheduler scheduler) {
        final Deferred<T> upstream = this;
        return new Deferred<T>() {
            @Override
            protected T compute() throws Exception {
                return upstream.compute();
            }

            @Override
            public void subscribe(@NonNull final Callback2<T> onSuccess, @NonNull final Callback2<Throwable> onError) {
                scheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        upstream.subscribe(onSuccess, onError);
                    }
                });
            }
        };
    }
}
