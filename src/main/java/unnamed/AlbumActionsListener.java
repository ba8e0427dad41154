package unnamed;

import android.support.annotation.NonNull;

/**
 * What the header row of an album's page tells the page: its play button plays the album, its
 * toggle keeps the album among the user's favourites or not.
 */
public interface AlbumActionsListener extends PlayableFactory {
    void playAlbum();

    /** Whether the toggle was taken. */
    boolean onFavoriteToggle(boolean selected);

    @Override
    default void onCheckedChanged(@NonNull Playable playable, boolean checked) {
        onFavoriteToggle(checked);
    }
}
