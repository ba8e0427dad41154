package unnamed;

import android.support.annotation.NonNull;

/**
 * Opens the menu of the track that plays, for the user and what the user's offer allows.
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
        new ItemMenuHandler<>(new TrackMenuActions(host, null, null, offer.allows(AccessLevel.FULL), true, false))
                .show(track, host.findViewById(R.id.player_add_button));
    }
}
