package unnamed;

/**
 * A response that tells of a failure: {@link #code} says what kind, {@link #message} holds the
 * server's explanation when it sent one.
 */
public final class ErrorContent extends Content {
    public ErrorContent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
