package unnamed;

import android.support.annotation.NonNull;

/**
 * Plays a track that the user picked, by the track link's rules ({@link TrackPlayDeepLink}: the
 * track, or its album when the user's offer can't pick tracks).
 */
public final class TrackPlayAction {
    final Api2 apiClient;
    final DataSource player;
    final AnalyticsContext context;

    public TrackPlayAction(Api2 apiClient, DataSource player, AnalyticsContext context) {
        this.apiClient = apiClient;
        this.player = player;
        this.context = context;
    }

    public final void execute(@NonNull Track track, @NonNull ToolbarHost host) {
        UrlHandler.Factory.createHandler(host).handleUrl("/track/" + track.getId()).execute();
    }
}
