package unnamed;

/**
 * Where the player's screen keeps the tracks it has shown.
 */
public interface TrackStore {
}
