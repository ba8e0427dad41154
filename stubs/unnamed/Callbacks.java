/*
 * Stand-in for RxJava 2's internal Functions under the name the app's code was built against:
 * noOp() is emptyConsumer(), NO_OP_ACTION is EMPTY_ACTION and constant(value) is
 * justFunction(value) (io.reactivex.rxjava2:rxjava 2.2.21).
 */
package unnamed;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public final class Callbacks {
    public static final Action NO_OP_ACTION = Functions.EMPTY_ACTION;

    private Callbacks() {
    }

    public static <T> Consumer<T> noOp() {
        return Functions.emptyConsumer();
    }

    public static <T, U> Func<T, U> constant(final U value) {
        return new Func<T, U>() {
            @Override
            public U apply(T ignored) {
                return value;
            }
        };
    }
}
