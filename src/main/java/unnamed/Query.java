package unnamed;

/**
 * One piece of database work. {@link #execute()} runs it on the calling (worker) thread and
 * returns its result; a failure is reported through {@link #errorType} rather than thrown.
 */
public abstract class Query<T> {
    /** Set by the query when it fails; null while it succeeds. */
    public ErrorType errorType;

    public abstract T execute();

    /**
     * Why a query failed, with the code and message that {@link ResultCallback4#onError} gets.
     */
    public enum ErrorType {
        UNKNOWN(1, "Unknown database error"),
        DATABASE_INSERT(2, "Could not write to the database");

        public final int code;
        public final String message;

        ErrorType(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
