package unnamed;

import android.support.annotation.NonNull;

/**
 * The player's add button: the track that plays goes into the playlist that the user picks
 * ({@link PlaylistMenuHelper#addTrack}).
 */
public final class TrackMenuHandler {
    private final String userId;
    @NonNull
    private final OfferAccess offer;

    public TrackMenuHandler(String userId, @NonNull OfferAccess offer, @NonNull AnalyticsContext analytics) {
        this.userId = userId;
        this.offer = offer;
    }

    public final void open(@NonNull Track track, @NonNull ToolbarHost host) {
        new PlaylistMenuHelper(new ApiService(), AnalyticsContext.get().playlists, AnalyticsContext.getAppContainer())
                .addTrack(track, host);
    }
}
