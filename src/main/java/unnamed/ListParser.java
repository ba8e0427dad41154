package unnamed;

import android.support.annotation.NonNull;

/**
 * Reads the tracks of a server answer, as {@link TrackListParser} does.
 */
public final class ListParser extends TrackListParser {
    public ListParser(@NonNull ResultMapper<Track> trackParser) {
        super(trackParser);
    }
}
