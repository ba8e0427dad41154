package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * An album.
 */
public class AlbumModel implements Playable<AlbumModel> {

    /** Whether the user asked for the album to be kept on the device. */
    boolean synced;
    /** Whether all its tracks are on the device, so it plays offline. */
    boolean offlineAvailable;

    /** Whether it is kept on the device, as a status. */
    public final SyncStatus getSyncStatus() {
        return synced ? SyncStatus.SYNCED : SyncStatus.NOT_SYNCED;
    }

    /** When it was released, as the server gives it (year first); empty when not known. */
    String releaseDate = "";

    public final boolean isSynced() {
        return synced;
    }

    /** The album's title; empty until the album is loaded. */
    String title = "";

    @Override
    public final String getTitle() {
        return title;
    }

    /** Its row's toggle: the album is kept on the device. */
    @Override
    public final boolean isChecked() {
        return synced;
    }

    public final boolean isOfflineAvailable() {
        return offlineAvailable;
    }

    /** Among the user's favourite albums (the library's). */
    boolean favorite;
    /** When the user kept it among the favourites (ms since 1970; 0: unknown). */
    long added;

    public final boolean isFavorite() {
        return favorite;
    }

    /** The key that the album's files are kept under on the device. */
    public final String getCacheKey() {
        return "album/" + id;
    }

    /** How many of its tracks a download keeps. */
    public final int getCacheSize() {
        return tracks.size();
    }

    /** Whether a download fetches the tracks again even when they are kept. */
    public final boolean isForceCacheDownload() {
        return false;
    }

    /** The server's id. */
    String id;
    /** The album's tracks that are loaded, in order. */
    final List<Track> tracks = new ArrayList<Track>();

    public final String getId() {
        return id;
    }

    /** The id of the album's picture on the server: pictures are named by their album's id. */
    public final String getImageId() {
        return id;
    }

    public final List<Track> getTracks() {
        return tracks;
    }

    /**
     * The album as the source of a queue of its tracks.
     */
    public final TrackItem getItems() {
        return new TrackItem(SocialMixType.ALBUM, id);
    }

    /** The name of the album's artist; empty until the album is loaded. */
    String artistName = "";

    /** Not known (negative) until the album's tracks are loaded. */
    @Override
    public final int l() {
        return tracks.isEmpty() ? -1 : tracks.size();
    }

    @Override
    public final boolean x() {
        return synced;
    }

    /** The same as {@link #getId()}. */
    public final String a() {
        return id;
    }

    /** The same as {@link #getImageId()}. */
    public final String i() {
        return getImageId();
    }

    /** The same as {@link #getTitle()}. */
    public final CharSequence j() {
        return title;
    }

    /** The album's artist, as the browser's subtitle names it. */
    public final String v() {
        return artistName;
    }

    /** The album's artist; null until the album is loaded. */
    @Nullable
    ArtistModel artist;

    @Nullable
    public final ArtistModel getArtist() {
        return artist;
    }

    /** What the page shows under the title: the artist's name. */
    public final String getSubtitle() {
        return artistName;
    }

    /**
     * Takes what the device keeps of the album ({@link ContentRepository}).
     */
    public final void applyChanges(@NonNull ContentRepository.Changes changes) {
        synced = changes.synced;
    }

    /**
     * Whether the album holds changes that the device does not keep yet; the device keeps each
     * change at once, so none wait.
     */
    public final boolean hasPendingChanges() {
        return false;
    }

    /** The part of the artist's discography it belongs to: 0 its albums, 1 its latest release, 3 its singles. */
    int section;
    /** 0 for the artist's own album; another variant is one the artist appears on. */
    int variant;

    public final int getSection() {
        return section;
    }

    public final int getVariant() {
        return variant;
    }
}
