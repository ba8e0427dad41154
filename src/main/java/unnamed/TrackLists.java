package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns lists of tracks from one kind into another.
 */
public final class TrackLists {
    private TrackLists() {
    }

    /** The tracks as the list rows' tracks (a cached track becomes one). */
    @NonNull
    public static List<Track> toTracks(@NonNull List<? extends Track2> tracks) {
        List<Track> rows = new ArrayList<Track>(tracks.size());
        for (Track2 track : tracks) {
            if (track instanceof Track) {
                rows.add((Track) track);
            } else {
                Track row = new Track(track.getId(), track.getTitle(), track.getArtistName(), track.getAlbumTitle());
                row.duration = track.getDuration();
                rows.add(row);
            }
        }
        return rows;
    }
}
