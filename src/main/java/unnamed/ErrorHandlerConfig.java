package unnamed;

/**
 * How an {@link ErrorHandler} of a list's changes shows a failure; its builder gives the default:
 * the failure's message as a toast.
 */
public final class ErrorHandlerConfig {
    private ErrorHandlerConfig() {
    }

    public static final class Builder {
    }
}
