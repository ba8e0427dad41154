package unnamed;

import android.media.AudioManager;
import android.support.annotation.NonNull;

/**
 * Shows a sponsored track's call to action in the player while it plays.
 */
public final class SponsoredTrackPresenter {
    @NonNull
    private final SponsoredTrackHandler handler;

    public SponsoredTrackPresenter(@NonNull AdContext ads, @NonNull AudioManager audioManager,
                                   @NonNull SponsoredTrackHandler handler, @NonNull SystemClockProvider clock) {
        this.handler = handler;
    }

    /** Whether the item that plays is a sponsor's. */
    public final boolean isSponsored(PlayerItem item) {
        return item != null && item.isSponsored();
    }
}
