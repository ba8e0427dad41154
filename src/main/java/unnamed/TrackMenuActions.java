/*
 * Builds a track's menu from settings fixed at construction (playlist, play source and three
 * flags) and runs a chosen action through a new TrackMenuFactory made from the same settings. Both
 * getActions and actionsFor give the same array.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The menu actions of a track (see {@link MenuActions#buildTrackActions}), which run as a page's
 * track menu runs them ({@link TrackMenuFactory}).
 */
public final class TrackMenuActions implements ItemMenuHandler.Source<Track>, Listener.Source<Track> {
    private final Context context;
    @Nullable
    private final Playlist playlist;
    @Nullable
    private final PlaySource playSource;
    private final boolean first;
    private final boolean second;
    private final boolean third;

    public TrackMenuActions(@NonNull Context context, @Nullable Playlist playlist, @Nullable PlaySource playSource,
                            boolean first, boolean second, boolean third) {
        this.context = context;
        this.playlist = playlist;
        this.playSource = playSource;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final MenuActions.MenuAction[] actionsFor(Track track) {
        return MenuActions.buildTrackActions(context, track, playlist, first, second, third, 0, playSource, false);
    }

    @NonNull
    @Override
    public final MenuActions.MenuAction[] getActions(@NonNull Track track) {
        return actionsFor(track);
    }

    @Override
    public final void onActionSelected(@NonNull MenuActions.MenuAction action) {
        // The factory takes only a TrackQueue, so any other play source, or none, reaches it as
        // null, and the add-to-queue and play-next actions then run with no source.
        TrackQueue queue = playSource instanceof TrackQueue ? (TrackQueue) playSource : null;
        new TrackMenuFactory(context, queue, playlist, first, second, third).onActionSelected(action);
    }
}
