/*
 * Receiver of a subscription handle, then items, then an error or a completion signal.
 */
package unnamed;

public interface Subscriber<T> {
    void onSubscribe(Subscription2 s);
    void onError(Throwable t);
    void onNext(T t);
    void onComplete();
}
