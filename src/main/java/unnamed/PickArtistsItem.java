package unnamed;

import android.support.annotation.Nullable;

/**
 * An artist's card in the pick-artists stack: its cover picture and the play button that plays a
 * preview (shown or not, and its state as PlayButton draws it).
 */
public final class PickArtistsItem {
    @Nullable
    private final String coverPicture;
    public boolean showPlayButton;
    public int playState;

    public PickArtistsItem(@Nullable String coverPicture) {
        this.coverPicture = coverPicture;
    }

    /**
     * The id of the artist's picture.
     */
    @Nullable
    public final String getCoverPicture() {
        return coverPicture;
    }
}
