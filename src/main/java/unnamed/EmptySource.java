package unnamed;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

/**
 * A stream that ends at once, with no event (so of any type).
 */
@SuppressWarnings("rawtypes")
public final class EmptySource implements StreamSource {
    public static final EmptySource INSTANCE = new EmptySource();

    private EmptySource() {
    }

    @NonNull
    @Override
    public Observable observable() {
        return Observable.empty();
    }
}
