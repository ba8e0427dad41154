package unnamed;

import android.os.Parcelable;
import android.support.annotation.Nullable;

/**
 * Something the player plays or shows: a track, a talk episode, a stream, an ad. The texts of the
 * player and of its spoken descriptions are made from these answers.
 */
public interface MediaItem extends Parcelable {
    String getTitle();

    String getArtistName();

    /** Empty or null for items that belong to no album. */
    @Nullable
    String getAlbumTitle();

    long getDurationMillis();

    /** The release the item belongs to (an album, a show), looked up with its type. */
    String getReleaseId();

    String getReleaseType();

    /** Where the item is played from; null when it is not being played. */
    @Nullable
    PlaySource getPlaySource();

    boolean isAd();

    boolean isTalkEpisode();

    /** A file the user added to the catalogue, with no album of its own. */
    boolean isUserUploaded();

    boolean canPlay();

    boolean isAvailable();

    boolean isExplicitContent();

    /** The picture shown when the item's own cover can't be loaded; null for none. */
    @Nullable
    String getFallbackUrl();

    /** One of {@link MediaTypes}. */
    int getType();
}
