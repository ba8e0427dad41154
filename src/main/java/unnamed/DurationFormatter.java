/*
 * Builds an English sentence that gives a track's duration in hours, minutes and seconds after a
 * prefix supplied by the caller.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public final class DurationFormatter {

    @NonNull
    public static String describeDuration(@NonNull MediaItem track, @NonNull String description, long durationMillis) {

        long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis);
        long secondsInHour = totalSeconds % 3600L;
        // For example, 3725000 ms becomes 3725 s, which is 1 hour with 125 s left, which is 2
        // minutes and 5 seconds; the result reads "... is 1 hours 2 minutes and 5 seconds".
        final long[] extractDuration = new long[]{totalSeconds / 3600L, secondsInHour / 60L, secondsInHour % 60L};
        final long hours = extractDuration[0];
        final long minutes = extractDuration[1];
        final long seconds = extractDuration[2];
        StringBuilder sb = new StringBuilder(description).append(track.getTitle()).append(" is ");
        // Hours are left out when zero; minutes always appear, even as 0.
        if (hours > 0L) {
            sb.append(hours).append(" hours ");
        }
        sb.append(minutes).append(" minutes ");
        sb.append("and ").append(seconds).append(" seconds");
        return sb.toString();
    }
}
