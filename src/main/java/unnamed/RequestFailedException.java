package unnamed;

/**
 * A server call that failed for good, with the request's result code and the server's error code.
 */
public final class RequestFailedException extends Exception {
    public final int resultCode;
    public final String errorCode;
    /** The server's reason, as it tells the user; null when it sent none. */
    public final String errorMessage;

    public RequestFailedException(NetworkRequest request) {
        super(request.getMethod() + " failed: " + request.resultCode
                + (request.errorCode == null ? "" : " " + request.errorCode));
        resultCode = request.resultCode;
        errorCode = request.errorCode;
        errorMessage = request.errorMessage;
    }
}
