package unnamed;

import io.reactivex.Observable;

/**
 * The stream that ends at once, with no value.
 */
public final class EmptyStream {
    public static final RxPublisher INSTANCE = new RxSingle<Object>(Observable.empty());

    private EmptyStream() {
    }
}
