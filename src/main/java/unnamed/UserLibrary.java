package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The content the user keeps in the library during the session (albums, playlists), in the order
 * it was added.
 */
public final class UserLibrary {
    private final Set<Playable> items = new LinkedHashSet<Playable>();
    /** What the device keeps, which lets go of the content removed. */
    private final ContentRepository offline;

    UserLibrary(ContentRepository offline) {
        this.offline = offline;
    }

    /**
     * Takes the content out of the library (the device no longer keeps it); false when it was not
     * in it.
     */
    public final synchronized boolean remove(Playable item) {
        offline.release(item);
        return items.remove(item);
    }
}
