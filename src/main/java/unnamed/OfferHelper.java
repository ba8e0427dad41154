package unnamed;

/**
 * Helper that an {@link OfferActionHandler} is made with; the handler works from the offer data
 * of {@link AppConfig} directly, so it asks nothing of it yet.
 */
final class OfferHelper {
}
