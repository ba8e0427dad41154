package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * What a playlist's page hears from its rows and header: a tap on a track plays it (one the user
 * may not pick tells why, see {@link TrackClickListener}), the toggle keeps the playlist among the
 * favourites, the header plays the playlist.
 */
public interface PlaylistCallbacks extends TrackClickListener, PlayableFactory {
    void playTrack(@NonNull Track track);

    @Override
    default void onTrackClick(@NonNull Track track) {
        playTrack(track);
    }

    /** A tap on a track that the user may not pick. */
    void onTrackClick(@NonNull View view, @NonNull Track track);

    @Override
    default void onDisabledTrackClick(@NonNull View view, @NonNull Track track) {
        onTrackClick(view, track);
    }

    /** Whether the toggle was taken. */
    boolean onAddClicked(boolean add);

    @Override
    default void onCheckedChanged(@NonNull Playable playable, boolean checked) {
        onAddClicked(checked);
    }

    void stopPlayback();

    void onBackPressed();

    void showPlaylist();
}
