package unnamed;

/**
 * Builds the player screen's state from what the player reports.
 */
public final class StateBuilder {
}
