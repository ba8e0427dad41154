package unnamed;

public interface Callback<T> {

    /**
     * Shared default that ignores both results; the builder uses it when no callback is set.
     */
    Callback NO_OP = new NoOpCallback((byte) 0);

    void onSuccess();

    void onFailure(Exception e);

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
