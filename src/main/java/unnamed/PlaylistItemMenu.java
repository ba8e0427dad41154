package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The menu of a row of a playlist's page: an episode's menu for an episode
 * ({@link EpisodeMenuFactory}), a track's menu for a track ({@link TrackMenuFactory}, played from
 * the playlist).
 */
final class PlaylistItemMenu implements Listener.Source<PlayableTrack> {
    @NonNull
    private final EpisodeMenuFactory episodes;
    @NonNull
    private final TrackMenuFactory tracks;

    PlaylistItemMenu(@NonNull Context context, @NonNull String playlistId) {
        this.episodes = new EpisodeMenuFactory((ScreenContext) context);
        this.tracks = new TrackMenuFactory(context, QueueFactory.create(playlistId, PlayScope.PLAYLIST), null, true, true, false);
    }

    @NonNull
    @Override
    public MenuActions.MenuAction[] getActions(@NonNull PlayableTrack item) {
        if (item instanceof EpisodeTrack) {
            Episode episode = new Episode();
            episode.id = item.getId();
            episode.title = item.getTitle();
            episode.subtitle = item.getArtistName();
            return episodes.getActions(episode);
        }
        return tracks.getActions((Track) item);
    }

    @Override
    public void onActionSelected(@NonNull MenuActions.MenuAction action) {
        if (action.value instanceof Episode) {
            episodes.onActionSelected(action);
        } else {
            tracks.onActionSelected(action);
        }
    }
}
