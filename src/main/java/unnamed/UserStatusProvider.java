package unnamed;

/**
 * What the user's offer lets the player do: with full access the user picks the tracks, goes back
 * and shuffles; otherwise the player plays mixes only.
 */
public final class UserStatusProvider {
    private final OfferAccess offer;

    public UserStatusProvider(OfferAccess offer) {
        this.offer = offer;
    }

    public final boolean hasFullAccess() {
        return offer.allows(AccessLevel.FULL);
    }
}
