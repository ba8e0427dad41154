package unnamed;

/**
 * Told when a preview starts, pauses or ends, so that play buttons can be redrawn.
 */
public interface PlayerListener {
    void notifyDataSetChanged();
}
