/*
 * Built only through ForwardingBuilder: the private constructor copies the builder's delegate, and
 * cancel() does no work of its own beyond calling that delegate.
 */
package unnamed;

/**
 * A Task that forwards {@link #cancel()} to its {@link Delegate}.
 */
public final class ForwardingTask extends Task {
    private final Delegate delegate;

    private ForwardingTask(ForwardingBuilder builder) {
        super(builder);
        delegate = builder.delegate;
    }

    @Override
    public final void cancel() {
        delegate.cancel();
    }

    public static final class ForwardingBuilder extends TaskBuilder {
        /**
         * Must be set before build(); with a null delegate, cancel() throws NullPointerException.
         */
        public Delegate delegate;

        @Override
        final Task build() {
            return new ForwardingTask(this);
        }
    }
}
