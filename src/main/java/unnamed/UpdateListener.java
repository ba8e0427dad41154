package unnamed;

/**
 * Told when the player's view changes what it shows.
 */
public interface UpdateListener {
}
