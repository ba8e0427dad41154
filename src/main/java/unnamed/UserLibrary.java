package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The content the user keeps in the library during the session (albums, playlists), in the order
 * it was added.
 */
public final class UserLibrary {
    private final Set<Playable> items = new LinkedHashSet<Playable>();

    /**
     * Takes the content out of the library; false when it was not in it.
     */
    public final synchronized boolean remove(Playable item) {
        return items.remove(item);
    }
}
