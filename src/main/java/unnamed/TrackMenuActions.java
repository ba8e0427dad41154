package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The menu actions of a track (see {@link MenuActions#buildTrackActions}).
 */
public final class TrackMenuActions implements ItemMenuHandler.Source<Track> {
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
}
