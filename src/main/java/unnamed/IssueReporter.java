package unnamed;

/**
 * Reports the playback problems the user meets to the app's log.
 */
public final class IssueReporter implements TrackStore {
    public final void report(String issue) {
        ErrorReporter.report(issue);
    }
}
