package unnamed;

/**
 * One crash: its stack trace, its kind (an ErrorCodes value) and when it happened.
 */
public final class CrashReport {
    public final String stackTrace;
    public final String kind;
    public final long time;

    public CrashReport(String stackTrace, String kind) {
        this.stackTrace = stackTrace;
        this.kind = kind;
        this.time = System.currentTimeMillis();
    }
}
