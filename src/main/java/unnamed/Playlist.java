package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A playlist of tracks.
 */
public class Playlist {
    private String title;
    /** The server's id; playlists with the same id are the same playlist. */
    String id;
    /** How many tracks the server counts in it. */
    int trackCount;
    /** Address of the playlist's picture; none when null. */
    public String coverUrl;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getId() {
        return id;
    }

    public final int getTrackCount() {
        return trackCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return id != null && other instanceof Playlist && id.equals(((Playlist) other).id);
    }

    @Override
    public int hashCode() {
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    /** Made by the current user, who may change it. */
    public boolean owned;
    /** The user who made it; null when unknown. */
    public User creator;
    /** Kept on the device for offline listening. */
    public boolean synced;
    /** Among the user's favourite playlists. */
    boolean favourite;
    /** The user can't change its tracks (another user's playlist, a chart). */
    boolean readOnly;

    public final boolean isFavourite() {
        return favourite;
    }

    public final boolean isReadOnly() {
        return readOnly;
    }

    /** The playlist's tracks that are loaded, in order. */
    final List<Track> tracks = new ArrayList<Track>();

    public final List<Track> getTracks() {
        return tracks;
    }

    /** The same as {@link #getId()}. */
    public final String a() {
        return getId();
    }

    /**
     * The loaded tracks as the media browser plays them.
     */
    public final List<TrackModel> k() {
        return new ArrayList<TrackModel>(tracks);
    }

    /**
     * The playlist as the source of a queue of its tracks.
     */
    public final TrackItem getItems() {
        return new TrackItem(SocialMixType.PLAYLIST, id);
    }
}
