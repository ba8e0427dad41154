package unnamed;

/**
 * A playlist as its card shows it: id and title.
 */
public class Cover {
    private final String id;
    private final String title;

    public Cover(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public final String id() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    /** The line under the title (for example the owner); null for none. */
    public String subtitle;
    /** False while the playlist behind the cover is still being made or synced. */
    public boolean ready = true;

    public final String getSubtitle() {
        return subtitle;
    }

    public final boolean isReady() {
        return ready;
    }

    /** True for the user's favourite tracks rather than a playlist of their own. */
    public boolean favorites;

    public final boolean isFavorites() {
        return favorites;
    }
}
