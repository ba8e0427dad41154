package unnamed;

/**
 * Told of the actions taken on the player's items, such as the repeat button.
 */
public interface ItemActionListener {
}
