package unnamed;

/**
 * A playlist as its card and its form show it: id and title, the line under the title and whether
 * it is ready for others to see ({@link Playlist} is one).
 */
public class Cover extends CatalogItem {
    /** The server's id; playlists with the same id are the same playlist. */
    String id;
    String title;

    public Cover() {
    }

    public Cover(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public final String id() {
        return id;
    }

    public final String getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /** The line under the title (for example the owner); null for none. */
    public String subtitle;
    /** False while the playlist behind the cover is still being made or synced. */
    public boolean ready = true;

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isReady() {
        return ready;
    }

    /** What the owner wrote about it: the line under the title ({@link #getSubtitle()}). */
    public String getDescription() {
        return getSubtitle();
    }

    /** Whether others see it: ready ({@link #isReady()}). */
    public boolean isPublic() {
        return isReady();
    }

    /** The address of its picture; none when null. */
    public String getImageUrl() {
        return null;
    }

    /** Where the server is with it: 0 when in step with the device. */
    public int getStatus() {
        return 0;
    }

    /** True for the user's favourite tracks rather than a playlist of their own. */
    public boolean favorites;

    public final boolean isFavorites() {
        return favorites;
    }
}
