package unnamed;

import dagger.internal.Preconditions;

/**
 * Stand-in under the minified name of the injection library's preconditions: {@link #a} is its
 * null check with a message, which the generated component runs on what it hands out.
 */
public final class fde {
    private fde() {
    }

    /**
     * Returns the reference, or throws a NullPointerException with the message when it is null.
     */
    public static <T> T a(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
