package unnamed;

import android.os.Parcel;
import android.support.annotation.Nullable;

/**
 * One place of the player's queue: the track there and its index. As a media item it answers from
 * its track and from where the queue's tracks come from.
 */
public final class PlayerItem implements MediaItem {
    final Track track;
    final int index;
    /** Where the queue's tracks come from; null when not known. */
    @Nullable
    final PlaySource source;

    PlayerItem(Track track, int index) {
        this(track, index, null);
    }

    PlayerItem(Track track, int index, @Nullable PlaySource source) {
        this.track = track;
        this.index = index;
        this.source = source;
    }

    @Override
    public final String getTitle() {
        return track.getTitle();
    }

    @Override
    public final String getArtistName() {
        return track.getArtistName();
    }

    @Nullable
    @Override
    public final String getAlbumTitle() {
        return track.getAlbumTitle();
    }

    @Override
    public final long getDurationMillis() {
        return track.getDuration() * 1000L;
    }

    /** The id of the content of the place: its track's (or episode's). */
    public final String getContentId() {
        return track.getId();
    }

    /** The kind of content of the place: "episode" for a talk episode, else "track". */
    public final String getContentType() {
        return track.isEpisode() ? "episode" : "track";
    }

    @Override
    public final String getReleaseId() {
        return source == null ? null : source.getId();
    }

    @Override
    public final String getReleaseType() {
        return source == null || source.getMixType() == null ? null : source.getMixType().toString();
    }

    @Nullable
    @Override
    public final PlaySource getPlaySource() {
        return source;
    }

    /** Adverts are not queue tracks: the ads SDK stand-in serves none. */
    @Override
    public final boolean isAd() {
        return false;
    }

    @Override
    public final boolean isTalkEpisode() {
        return isEpisode();
    }

    @Override
    public final boolean isUserUploaded() {
        return track.isLocal();
    }

    @Override
    public final boolean canPlay() {
        return track.isPlayable();
    }

    @Override
    public final boolean isAvailable() {
        return !track.isUnavailable();
    }

    @Override
    public final boolean isExplicitContent() {
        return false;
    }

    @Nullable
    @Override
    public final String getFallbackUrl() {
        return track.coverUrl;
    }

    @Override
    public final int getType() {
        return MediaTypes.TRACK;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /** Written as the track's data; the queue rebuilds its items from its own tracks. */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(track.getId());
        parcel.writeString(track.getTitle());
        parcel.writeString(track.getArtistName());
        parcel.writeString(track.getAlbumTitle());
        parcel.writeInt(index);
    }

    /** The id of the track (or episode) here. */
    public final String getId() {
        return track.getId();
    }

    /** A podcast episode (see {@link EpisodeTrack}). */
    public final boolean isEpisode() {
        return track instanceof EpisodeTrack;
    }

    /** The episode's id; that of the track here. */
    public final String getEpisodeId() {
        return track.getId();
    }

    /** The id of the episode's show, as the episode's link names it; null when not known. */
    @Nullable
    public final String getShowId() {
        return isEpisode() ? track.getAlbumId() : null;
    }

    /** A track a sponsor paid to have played. */
    public final boolean isSponsored() {
        return track.isSponsored();
    }

    /** The track's extra data from the server; the tracks of this build carry none. */
    @Nullable
    public final org.json.JSONObject getExtraData() {
        return null;
    }
}
