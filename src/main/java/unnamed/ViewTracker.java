package unnamed;

/**
 * Follows the cards of a page: it hears which items the rows show, and tells what the player
 * plays (the item and its state), so the cards can show it.
 */
public interface ViewTracker extends ItemRowListener<Object>, IndexedTrackSource {
}
