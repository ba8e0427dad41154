package unnamed;

import android.support.annotation.NonNull;

/**
 * One line of a track's lyrics and the time into the track at which it is sung.
 */
public final class LyricLine {
    @NonNull
    public final CharSequence text;
    /** Milliseconds from the start of the track; 0 for lyrics that are not synchronised. */
    public final long time;

    public LyricLine(@NonNull CharSequence text, long time) {
        this.text = text;
        this.time = time;
    }
}
