package unnamed;

/**
 * A server call that failed for good, with the request's result code and the server's error code.
 */
public final class RequestFailedException extends Exception {
    public final int resultCode;
    public final String errorCode;

    public RequestFailedException(NetworkRequest request) {
        super(request.getMethod() + " failed: " + request.resultCode
                + (request.errorCode == null ? "" : " " + request.errorCode));
        resultCode = request.resultCode;
        errorCode = request.errorCode;
    }
}
