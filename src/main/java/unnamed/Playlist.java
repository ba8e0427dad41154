package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A playlist of tracks.
 */
public class Playlist extends Cover implements PlaylistData, TracksResponse {
    /** How many tracks the server counts in it. */
    int trackCount;
    /** Address of the playlist's picture; none when null. */
    public String coverUrl;
    /** What its owner wrote about it; null for nothing. */
    String description;
    /** Where the server is with the playlist (0: in step with the device). */
    int status;
    /** When the user added it to the library, and when it changed last (ms since 1970; 0: unknown). */
    long added;
    long updated;

    public Playlist() {
    }

    public Playlist(String id) {
        this.id = id;
    }

    /** The line under the title: the description. */
    @Override
    public final String getSubtitle() {
        return description;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    /** Ready for others to see: public ({@link #isPublic()}). */
    @Override
    public final boolean isReady() {
        return isPublic;
    }

    @Override
    public final boolean isPublic() {
        return isPublic;
    }

    public final void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    @Override
    public final String getImageUrl() {
        return coverUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.coverUrl = imageUrl;
    }

    @Override
    public final int getStatus() {
        return status;
    }

    /** How its tracks are ordered: 1 in an order of its own, 0 as the server keeps them. */
    public final int getSortOrder() {
        return customOrder ? 1 : 0;
    }

    public final int getTrackCount() {
        return trackCount;
    }

    /** The picture type of playlists on the server. */
    public int type = 6;
    /**
     * A picture kept on the device for the playlist (one the user picked, not yet on the server),
     * relative to the app's cache directory; null when there is none.
     */
    String localPath;

    /** The id of the playlist's picture on the server: pictures are named by their playlist's id. */
    public final String getImageId() {
        return id;
    }

    public final String getLocalPath() {
        return localPath;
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

    /** Whose the playlist is: the current user's own, or another's. */
    public final PlaylistType getOwnerType() {
        return owned ? PlaylistType.OWNED : PlaylistType.OTHER;
    }
    /** The user who made it; null when unknown. */
    public User creator;
    /** Kept on the device for offline listening. */
    public boolean synced;

    /** Its row's toggle: the playlist is kept on the device. */
    @Override
    public final boolean isChecked() {
        return synced;
    }
    /** Among the user's favourite playlists. */
    boolean favourite;
    /** The user can't change its tracks (another user's playlist, a chart). */
    boolean readOnly;

    public final boolean isFavourite() {
        return favourite;
    }

    /** The user's playlist of favourite tracks. */
    public final boolean isReadOnly() {
        return readOnly;
    }

    /** The playlist's tracks that are loaded, in order. */
    final List<Track> tracks = new ArrayList<Track>();

    @Override
    public final List<Track> getTracks() {
        return tracks;
    }

    /** The key that the playlist's files are kept under on the device. */
    public final String getCacheKey() {
        return "playlist/" + id;
    }

    /** How many of its tracks a download keeps. */
    public final int getCacheSize() {
        return tracks.size();
    }

    /** Whether a download fetches the tracks again even when they are kept. */
    public final boolean isForceCacheDownload() {
        return false;
    }

    /** The user put its tracks in an order of their own. */
    boolean customOrder;
    /** A chart: its tracks are ranked. */
    boolean chart;

    public final boolean hasCustomOrder() {
        return customOrder;
    }

    public final boolean isChart() {
        return chart;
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

    /** The name of the user who made the playlist; empty when not known. */
    String creatorName = "";

    @Override
    public final int l() {
        return trackCount;
    }

    @Override
    public final boolean x() {
        return synced;
    }

    /** The playlist's maker, as the browser's subtitle names it. */
    public final String A() {
        return creatorName;
    }

    /** The same as {@link #getImageId()}. */
    public final String i() {
        return getImageId();
    }

    /** The same as {@link #getTitle()}. */
    public final CharSequence j() {
        return title;
    }

    /** Whether anyone may see it; a private playlist only its owner. */
    boolean isPublic = true;
    /** The id of the user who made it. */
    String ownerId;
    /** False once the server said it is not the user's to see. */
    boolean available = true;
    /** The user's favourite tracks (the "loved tracks" playlist). */
    boolean lovedTracks;
    /** Changes of it wait to be sent to the server. */
    public boolean pendingSync;

    public final void setAvailable(boolean available) {
        this.available = available;
    }

    /** The same as {@link #isChart()}: its tracks keep their rank, the page sorts them as a chart. */
    public final boolean isCustomOrder() {
        return chart;
    }

    public final boolean isLovedTracks() {
        return lovedTracks;
    }

    /** The same as {@link #isFavourite()}. */
    public final boolean isFavorite() {
        return favourite;
    }

    /**
     * Whether the user may see it: it is public, or the user made it.
     */
    public final boolean isOwnedBy(String userId) {
        return isPublic || (ownerId != null && ownerId.equals(userId));
    }

    /** The address of its picture; none when null. */
    public final String getImage() {
        return coverUrl;
    }

    /** Takes what the device keeps of it ({@link ContentRepository}). */
    public final void update(@android.support.annotation.NonNull ContentRepository.Changes changes) {
        synced = changes.synced;
    }
}
