package unnamed;

public interface Callback<T> {

    /**
     * Shared default that ignores both results; the builder uses it when no callback is set.
     */
    Callback NO_OP = new NoOpCallback((byte) 0);

    default void onSuccess() {
    }

    default void onFailure(Exception e) {
    }

    /**
     * A value or an error of a stream that this callback was subscribed to (see
     * {@link DataStream#subscribe(Callback, Callback)}).
     */
    default void accept(Object value) {
    }

    final class NoOpCallback implements Callback<Object> {

        private NoOpCallback() {
        }

        NoOpCallback(byte b) {
            this();
        }

        @Override
        public final void onSuccess() {
        }

        @Override
        public final void onFailure(Exception e) {
        }
    }
}
