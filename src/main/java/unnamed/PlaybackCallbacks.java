package unnamed;

import android.support.annotation.Nullable;

/**
 * What the rows of an artist's page ask its page about the player: the track it is on, and its
 * place among the page's tracks; and the header's button that plays the artist's mix.
 */
public interface PlaybackCallbacks {
    @Nullable
    PlayerTrack getCurrentItem();

    int getCurrentPosition();

    void onReloadRequested();
}
