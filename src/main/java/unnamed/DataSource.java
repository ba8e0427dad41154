package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's queue.
 */
public class DataSource {
    private final List<Track> tracks = new ArrayList<>();

    /**
     * The tracks of the queue, in play order.
     */
    public final List<Track> X() {
        return tracks;
    }
}
