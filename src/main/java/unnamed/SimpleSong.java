package unnamed;

import android.support.annotation.NonNull;

/**
 * A track made on the device rather than read from the server: its album's and its own id, then
 * its title, length and number in its list, set one by one.
 */
public final class SimpleSong extends Track {
    @NonNull
    private String title;
    /** The track's number in its list, from 1. */
    public int trackNumber;

    public SimpleSong(String albumId, String id, @NonNull String title) {
        super(id, title, "", "");
        this.albumId = albumId;
        this.title = title;
    }

    @NonNull
    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    /** The length, in seconds. */
    public void setDuration(long duration) {
        this.duration = (int) duration;
    }

    public void setTrackNumber(int trackNumber) {
        this.trackNumber = trackNumber;
    }
}
