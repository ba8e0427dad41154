package unnamed;

import android.support.annotation.Nullable;

/**
 * What the user's offer allows: anyone gets {@link AccessLevel#DEFAULT}, a user with an offer
 * {@link AccessLevel#USER}, and only an active paid offer the levels above.
 */
public final class OfferAccess {
    /** The offer type of the paid offers, as the server names it. */
    static final String TYPE_SUBSCRIPTION = "subscription";
    static final String STATUS_ACTIVE = "active";

    @Nullable
    private final UserSettings offer;

    public OfferAccess(@Nullable UserSettings offer) {
        this.offer = offer;
    }

    public final boolean allows(AccessLevel level) {
        switch (level) {
            case DEFAULT:
                return true;
            case USER:
                return offer != null;
            default:
                return offer != null && TYPE_SUBSCRIPTION.equals(offer.type) && STATUS_ACTIVE.equals(offer.status);
        }
    }
}
