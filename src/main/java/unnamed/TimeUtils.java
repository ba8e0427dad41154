package unnamed;

/**
 * Splits durations for display.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * Hours, minutes and seconds of a duration in seconds; 3725 gives {1, 2, 5}.
     */
    public static long[] toHoursMinutesSeconds(long seconds) {
        return new long[]{seconds / 3600, (seconds % 3600) / 60, seconds % 60};
    }
}
