package unnamed;

/**
 * What an {@link Observable2#create} source does for each subscriber.
 */
public interface OnSubscribe<T> {
    void call(Emitter<T> emitter);
}
