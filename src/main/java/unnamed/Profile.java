package unnamed;

/**
 * A user's profile as other users see it: the name, and the title that its page shows.
 */
public class Profile {
    private final String name;
    private final String title;

    public Profile(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public final String getName() {
        return name;
    }

    /** The title of the profile's page; null when it has none. */
    public final String getTitle() {
        return title;
    }
}
