package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracks of a list, read one at a time ({@link Tracklist}); it holds nothing to close.
 */
public final class TrackListCursor implements Tracklist {
    @NonNull
    private final List<Track> tracks;
    private int index;

    public TrackListCursor(@NonNull List<Track> tracks) {
        this.tracks = new ArrayList<>(tracks);
    }

    @Override
    public int getCount() {
        return tracks.size();
    }

    @Override
    public void setCurrentIndex(int index) {
        this.index = index;
    }

    @NonNull
    @Override
    public Track current() {
        return tracks.get(index);
    }

    @Override
    public void close() {
    }
}
