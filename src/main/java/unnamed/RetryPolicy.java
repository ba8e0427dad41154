package unnamed;

/**
 * How often a failed load is tried again before its failure shows.
 */
public final class RetryPolicy {
    /** Tries after the first. */
    final int retries = 2;
}
