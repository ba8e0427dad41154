package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The lyrics of a track: its lines, whether they follow the track's time, and the copyright of
 * the text.
 */
public final class TrackInfo {
    /** The id of the track the lyrics belong to. */
    public String trackId;
    /** 0: the lines carry the time they are sung at; 1: plain lines. */
    public int state;
    /** The lines, in the order they are sung. */
    @NonNull
    public final List<LyricLine> tracks;
    public String copyrightText;
    public String copyrightYear;

    public TrackInfo(String trackId, int state, @NonNull List<LyricLine> lines, String copyrightText, String copyrightYear) {
        this.trackId = trackId;
        this.state = state;
        this.tracks = new ArrayList<>(lines);
        this.copyrightText = copyrightText;
        this.copyrightYear = copyrightYear;
    }

    public final String getId() {
        return trackId;
    }

    public final boolean hasLine(int index) {
        return index >= 0 && index < tracks.size();
    }

    /**
     * The line at the index, or null when there is none.
     */
    @Nullable
    public final LyricLine getLine(int index) {
        return hasLine(index) ? tracks.get(index) : null;
    }
}
